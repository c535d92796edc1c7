/*
 * Supplies the dropdown cell's hooks for JupyterVariableCellToolbarPanelBase: metadata setup
 * through JupyterVariableCellDropdownProvider, reading the dropdown metadata, and a panel with the
 * name label and a combo box of the stored options. Each selection writes the picked option back
 * as the value and shows the info label.
 */
package com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils

import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.VariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.getVariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.getVariableDropdownMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.setVariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarPanelBase
import com.intellij.dataspell.jupyter.customCells.variables.ui.variablePanel
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComboBox
import javax.swing.JComponent

/**
 * The variable's name and a combo box of its options for its value.
 */
internal class JupyterDropdownToolbarPanel(editor: EditorImpl, cell: EditorCell) :
  JupyterVariableCellToolbarPanelBase(editor, cell, JUPYTER_CELL_TYPE_DROPDOWN) {
  override fun initializeMetadata() {
    getNotebookCell()?.let(JupyterVariableCellDropdownProvider::initializeMetadata)
  }

  override fun getMetadata(): VariableDropdownMetadata? = getNotebookCell()?.getVariableDropdownMetadata()

  override fun isNewVariableCell(): Boolean = getMetadata()?.variableName.isNullOrBlank()

  override fun buildMainPanel(): JComponent {
    // With no stored map, this falls back to no name, an empty value and no options, which gives
    // an empty combo box.
    val metadata = notebook.getCell(cell.interval.ordinal).getVariableDropdownMetadataOrDefault()
    // The box is filled from the options read here, so options saved later in settings do not
    // appear in this box.
    val comboBox = JComboBox(metadata.options.toTypedArray()).apply { selectedItem = metadata.variableValue }
    comboBox.addActionListener {
      // Re-reads the metadata at selection time, so options and a name saved in settings after the
      // panel was built are kept. Only the value is replaced.
      getNotebookCell()?.let { it.setVariableDropdownMetadata(it.getVariableDropdownMetadataOrDefault().copy(variableValue = comboBox.selectedItem as String)) }
      infoLabel.isVisible = true
    }
    return variablePanel(metadata.variableName, comboBox)
  }
}
