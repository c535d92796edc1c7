/*
 * Inserts a checkbox variable cell above the current cell, available only while the checkbox
 * variable cell settings report it enabled.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils.JupyterVariableCellCheckboxSettings
import com.intellij.jupyter.core.jupyter.actions.ActionDestination

internal class NotebookInsertVariableCheckboxCellAboveAction : NotebookInsertVariableCellAction(
  ActionDestination.UP,
  cellHeader = "checkbox"
) {
  override fun isEnabled(): Boolean = JupyterVariableCellCheckboxSettings.isEnabled()
}
