/*
 * Supplies the text cell's hooks for JupyterVariableCellToolbarPanelBase: metadata setup through
 * JupyterVariableCellTextProvider, reading the text metadata, and a panel with the name label and
 * a text field. The field starts from the stored value, and every edit writes the whole current
 * text back to the cell and shows the info label.
 */
package com.intellij.dataspell.jupyter.customCells.variables.text.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_TEXT_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.VariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.getVariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.getVariableTextMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.setVariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarPanelBase
import com.intellij.dataspell.jupyter.customCells.variables.ui.onTextChanged
import com.intellij.dataspell.jupyter.customCells.variables.ui.variablePanel
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent
import javax.swing.JTextField

/**
 * The variable's name and a text field for its value.
 */
internal class JupyterTextToolbarPanel(editor: EditorImpl, cell: EditorCell) :
  JupyterVariableCellToolbarPanelBase(editor, cell, JUPYTER_CELL_TYPE_TEXT_FIELD) {
  override fun initializeMetadata() {
    getNotebookCell()?.let(JupyterVariableCellTextProvider::initializeMetadata)
  }

  override fun getMetadata(): VariableTextMetadata? = getNotebookCell()?.getVariableTextMetadata()

  override fun isNewVariableCell(): Boolean = getMetadata()?.variableName.isNullOrBlank()

  override fun buildMainPanel(): JComponent {
    // With no stored map, the field and the name label both start empty.
    val metadata = notebook.getCell(cell.interval.ordinal).getVariableTextMetadataOrDefault()
    // The 12 columns set only the field's preferred width; the length of the text is not limited.
    val textField = JTextField(metadata.variableValue, 12)
    // This fires on every insertion or removal, so each keystroke re-reads the metadata, replaces
    // just the value and shows the info label. A name saved in settings in the meantime is kept.
    textField.onTextChanged { text ->
      getNotebookCell()?.let { it.setVariableTextMetadata(it.getVariableTextMetadataOrDefault().copy(variableValue = text)) }
      infoLabel.isVisible = true
    }
    return variablePanel(metadata.variableName, textField)
  }
}
