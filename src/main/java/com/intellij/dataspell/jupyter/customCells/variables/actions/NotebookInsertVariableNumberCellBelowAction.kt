/*
 * Inserts a number variable cell below the current cell, available only while the number variable
 * cell settings report it enabled.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.number.utils.JupyterVariableCellNumberSettings
import com.intellij.jupyter.core.jupyter.actions.ActionDestination

internal class NotebookInsertVariableNumberCellBelowAction : NotebookInsertVariableCellAction(
  ActionDestination.DOWN,
  cellHeader = "number"
) {
  override fun isEnabled(): Boolean = JupyterVariableCellNumberSettings.isEnabled()
}
