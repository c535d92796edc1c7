/*
 * Implements the text variable cell: Python code from its metadata, metadata setup, its toolbar
 * panel, and a settings popup that edits only the name. Each method reads the cell's text metadata
 * when it is called and writes a full copy back. That map is therefore the only state shared with
 * JupyterTextToolbarPanel.
 */
package com.intellij.dataspell.jupyter.customCells.variables.text.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_TEXT_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProvider
import com.intellij.dataspell.jupyter.customCells.variables.codegen.toPythonStringLiteral
import com.intellij.dataspell.jupyter.customCells.variables.settings.JupyterVariableCellSettingsProvider
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.getVariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.getVariableTextMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.setVariableTextMetadata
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
 * Serves text cells for code generation, toolbar panel and the settings popup.
 */
object JupyterVariableCellTextProvider : JupyterVariableCellProvider, JupyterVariableCellToolbarSupport, JupyterVariableCellSettingsProvider {
  override val cellType: JupyterCellType = JUPYTER_CELL_TYPE_TEXT_FIELD

  /**
   * The value as a Python string, so a name "s" with the value a"b gives s = "a\"b"; a blank name gives no code.
   */
  override fun generateCode(cell: JupyterCell): String? {
    // A cell with no text map, such as a plain code cell, gives null.
    val metadata = cell.getVariableTextMetadata() ?: return null
    // Null, empty and whitespace-only names all give null, even when a value is stored.
    val variableName = metadata.variableName.takeIf { !it.isNullOrBlank() } ?: return null
    return "$variableName = ${metadata.variableValue.toPythonStringLiteral()}"
  }

  override fun initializeMetadata(cell: JupyterCell) {
    // Stores the current metadata, or the default of no name and "". A missing map is created and
    // existing values are kept.
    cell.setVariableTextMetadata(cell.getVariableTextMetadataOrDefault())
  }

  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent = JupyterTextToolbarPanel(editor, cell)

  override fun showSettingsPopup(cell: JupyterCell, anchorComponent: Component?, anchorPoint: Point?) {
    // A missing name opens the popup with an empty field.
    val varName = cell.getVariableTextMetadataOrDefault().variableName ?: ""
    // There is only one field, so values[0] is the name. The value comes from metadata read at
    // save time, and the name is stored untrimmed.
    showDynamicTextFieldsPopup(
      listOf(VariablesJupyterCellsBundle.message("jupyter.custom.cell.text.variable.name.label") to varName),
      { values -> cell.setVariableTextMetadata(cell.getVariableTextMetadataOrDefault().copy(variableName = values[0])) },
      anchorComponent,
      anchorPoint,
    )
  }
}
