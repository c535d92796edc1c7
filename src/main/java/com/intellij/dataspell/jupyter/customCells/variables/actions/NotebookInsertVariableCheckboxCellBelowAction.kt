/*
 * Inserts a checkbox variable cell below the current cell, available only while the checkbox
 * variable cell settings report it enabled.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils.JupyterVariableCellCheckboxSettings
import com.intellij.jupyter.core.jupyter.actions.ActionDestination

internal class NotebookInsertVariableCheckboxCellBelowAction : NotebookInsertVariableCellAction(
  ActionDestination.DOWN,
  cellHeader = "checkbox"
) {

  override fun isEnabled(): Boolean = JupyterVariableCellCheckboxSettings.isEnabled()
}
