/*
 * Supplies the checkbox cell's hooks for JupyterVariableCellToolbarPanelBase: metadata setup
 * through JupyterVariableCellCheckboxProvider, reading the checkbox metadata, and a panel with the
 * name label and a check box. The check box starts from the stored value, or false when there is
 * none. Each click writes its state back to the cell and shows the info label.
 */
package com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_CHECKBOX
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.VariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.getVariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.getVariableCheckboxMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.setVariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarPanelBase
import com.intellij.dataspell.jupyter.customCells.variables.ui.variablePanel
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JCheckBox
import javax.swing.JComponent

/**
 * The variable's name and a check box for its value.
 */
internal class JupyterCheckboxToolbarPanel(editor: EditorImpl, cell: EditorCell) :
  JupyterVariableCellToolbarPanelBase(editor, cell, JUPYTER_CELL_TYPE_CHECKBOX) {
  override fun initializeMetadata() {
    getNotebookCell()?.let(JupyterVariableCellCheckboxProvider::initializeMetadata)
  }

  override fun getMetadata(): VariableCheckboxMetadata? = getNotebookCell()?.getVariableCheckboxMetadata()

  /**
   * A cell without the map and a cell with a null or blank name both count as new.
   */
  override fun isNewVariableCell(): Boolean = getMetadata()?.variableName.isNullOrBlank()

  override fun buildMainPanel(): JComponent {
    // Reads the notebook cell at this editor cell's ordinal. With no stored map, the box starts
    // unticked and the name label is empty.
    val metadata = notebook.getCell(cell.interval.ordinal).getVariableCheckboxMetadataOrDefault()
    val checkBox = JCheckBox().apply { isSelected = metadata.variableValue; isOpaque = false }
    checkBox.addActionListener {
      // Re-reads the metadata at click time instead of reusing the copy captured above, so a name
      // saved in settings after the panel was built is not overwritten.
      getNotebookCell()?.let { it.setVariableCheckboxMetadata(it.getVariableCheckboxMetadataOrDefault().copy(variableValue = checkBox.isSelected)) }
      infoLabel.isVisible = true
    }
    return variablePanel(metadata.variableName, checkBox)
  }
}
