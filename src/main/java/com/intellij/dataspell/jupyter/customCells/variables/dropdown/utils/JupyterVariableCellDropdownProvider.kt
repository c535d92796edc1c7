/*
 * Implements the dropdown variable cell: Python code from its metadata, metadata setup, its
 * toolbar panel and its settings popup. Each method reads the cell's dropdown metadata when it is
 * called and writes a full copy back. That map is therefore the only state shared by code
 * generation, JupyterDropdownToolbarPanel and the popup.
 */
package com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils

import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProvider
import com.intellij.dataspell.jupyter.customCells.variables.codegen.toPythonStringLiteral
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.getVariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.getVariableDropdownMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.setVariableDropdownMetadata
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
 * Type id for dropdown cells; the settings action compares cell types against this value.
 */
val JUPYTER_CELL_TYPE_DROPDOWN: JupyterCellType = JupyterCellType("DROPDOWN")

/**
 * Serves dropdown cells for code generation, toolbar panel and the settings popup.
 */
object JupyterVariableCellDropdownProvider : JupyterVariableCellProvider, JupyterVariableCellToolbarSupport, JupyterVariableCellSettingsProvider {
  override val cellType: JupyterCellType = JUPYTER_CELL_TYPE_DROPDOWN

  /**
   * The chosen option as a Python string; a blank name gives no code.
   */
  override fun generateCode(cell: JupyterCell): String? {
    // A cell with no dropdown map, such as a plain code cell, gives null.
    val metadata = cell.getVariableDropdownMetadata() ?: return null
    // Null, empty and whitespace-only names all give null. With name c and chosen option b, the
    // result is c = "b", and an empty chosen value gives c = "".
    val variableName = metadata.variableName.takeIf { !it.isNullOrBlank() } ?: return null
    return "$variableName = ${metadata.variableValue.toPythonStringLiteral()}"
  }

  override fun initializeMetadata(cell: JupyterCell) {
    // Writes back what is stored, or the default of no name, "" and no options. A cell without the
    // map gains one, and existing values are kept.
    cell.setVariableDropdownMetadata(cell.getVariableDropdownMetadataOrDefault())
  }

  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent = JupyterDropdownToolbarPanel(editor, cell)

  /**
   * Asks for the name and the comma-separated options; a chosen option that is gone gives way to the
   * first one.
   */
  override fun showSettingsPopup(cell: JupyterCell, anchorComponent: Component?, anchorPoint: Point?) {
    val metadata = cell.getVariableDropdownMetadataOrDefault()
    // The field order fixes the indices read on save: values[0] is the name and values[1] is the
    // options text.
    showDynamicTextFieldsPopup(
      listOf(
        VariablesJupyterCellsBundle.message("jupyter.custom.cell.text.variable.name.label") to (metadata.variableName ?: ""),
        VariablesJupyterCellsBundle.message("jupyter.custom.cell.dropdown.options.label") to metadata.options.joinToString(", "),
      ),
      { values ->
        val options = values[1].split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // The metadata is read again at save time, and only the name, value and options are
        // replaced in that fresh copy.
        val current = cell.getVariableDropdownMetadataOrDefault()
        // The options text " b , c,, " splits, trims and drops its empty pieces, leaving [b, c],
        // so a current b stays chosen. Saving "x, y" instead makes x chosen, and an empty option
        // list leaves "".
        val value = current.variableValue.takeIf { it in options } ?: options.firstOrNull() ?: ""
        // The name is stored exactly as typed, neither trimmed nor checked as a Python identifier.
        // A blank name makes generateCode return null.
        cell.setVariableDropdownMetadata(current.copy(variableName = values[0], variableValue = value, options = options))
      },
      anchorComponent,
      anchorPoint,
    )
  }
}
