/*
 * Inserts a text variable cell above the current cell, available only while the text variable cell
 * settings report it enabled.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.text.utils.JupyterVariableCellTextSettings
import com.intellij.jupyter.core.jupyter.actions.ActionDestination

internal class NotebookInsertVariableTextCellAboveAction : NotebookInsertVariableCellAction(
  ActionDestination.UP,
  cellHeader = "text"
) {
  override fun isEnabled(): Boolean = JupyterVariableCellTextSettings.isEnabled()
}
