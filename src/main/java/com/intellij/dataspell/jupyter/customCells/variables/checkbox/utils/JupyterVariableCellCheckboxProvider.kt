/*
 * Handles checkbox variable cells: it turns their metadata into a boolean assignment, seeds
 * default metadata, supplies the toolbar panel and shows a popup for renaming the variable. All
 * state lives in the cell's checkbox metadata, read and written through the metadata extension
 * functions. The settings popup writes defaults before it reads, so the initial field value and
 * the save callback both find metadata to work from.
 */
package com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_CHECKBOX
import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.getVariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.getVariableCheckboxMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.setVariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProvider
import com.intellij.dataspell.jupyter.customCells.variables.settings.JupyterVariableCellSettingsProvider
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarSupport
import com.intellij.dataspell.jupyter.customCells.variables.ui.showDynamicTextFieldsPopup
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import java.awt.Component
import java.awt.Point
import javax.swing.JComponent

/**
 * One object fills the code generation, toolbar and settings roles, so the registry can narrow the
 * same instance to any of these interfaces.
 */
object JupyterVariableCellCheckboxProvider : JupyterVariableCellProvider, JupyterVariableCellToolbarSupport, JupyterVariableCellSettingsProvider {
  override val cellType: JupyterCellType = JUPYTER_CELL_TYPE_CHECKBOX

  override fun generateCode(cell: JupyterCell): String? {
    val metadata = cell.getVariableCheckboxMetadata() ?: return null

    // Null or blank names make the cell produce no code at all, so a nameless checkbox never emits
    // a dangling assignment.
    val variableName = metadata.variableName.takeIf { !it.isNullOrBlank() } ?: return null

    // The flag becomes a Python literal, so variableName "flag" with variableValue true gives
    // "flag = True".
    val value = if (metadata.variableValue) "True" else "False"

    return "$variableName = $value"
  }

  override fun initializeMetadata(cell: JupyterCell) {
    cell.setVariableCheckboxMetadata(cell.getVariableCheckboxMetadataOrDefault())
  }

  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent {
    return JupyterCheckboxToolbarPanel(editor, cell)
  }

  override fun showSettingsPopup(cell: JupyterCell, anchorComponent: Component?, anchorPoint: Point?) {
    // Writes back the existing or default metadata first, so the read below and the copy in onSave
    // do not find null.
    cell.setVariableCheckboxMetadata(cell.getVariableCheckboxMetadataOrDefault())

    val varName = cell.getVariableCheckboxMetadata()?.variableName ?: ""

    val fieldDescriptors = listOf(
      VariablesJupyterCellsBundle.message("jupyter.custom.cell.text.variable.name.label") to varName
    )

    showDynamicTextFieldsPopup(
      fieldDescriptors = fieldDescriptors,
      onSave = { values ->
        val newName = values.getOrNull(0) ?: ""

        cell.setVariableCheckboxMetadata(
          cell.getVariableCheckboxMetadata()?.copy(variableName = newName)
        )
      },
      panel = anchorComponent,
      point = anchorPoint
    )
  }
}
