/*
 * Inserts a dropdown variable cell above the current cell, available only while the dropdown
 * variable cell settings report it enabled.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JupyterVariableCellDropdownSettings
import com.intellij.jupyter.core.jupyter.actions.ActionDestination

internal class NotebookInsertVariableDropdownCellAboveAction : NotebookInsertVariableCellAction(
  ActionDestination.UP,
  cellHeader = "dropdown"
) {
  override fun isEnabled(): Boolean = JupyterVariableCellDropdownSettings.isEnabled()
}
