/*
 * Base for actions that insert a code cell with a given header in a fixed direction, enabled and
 * visible only when the subclass's isEnabled check passes.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.jupyter.core.core.impl.actions.JupyterActonUpdater
import com.intellij.jupyter.core.core.impl.actions.insert.NotebookInsertCellAction
import com.intellij.jupyter.core.jupyter.actions.ActionDestination
import com.intellij.notebooks.jupyter.core.jupyter.CellType

internal abstract class NotebookInsertVariableCellAction(
  direction: ActionDestination,
  cellHeader: String
) :
  NotebookInsertCellAction(CellType.CODE, cellHeader) {

  /**
   * Pins the insert direction to the one each subclass passes in.
   */
  protected override val forceInsertDirection: ActionDestination? = direction

  override fun createActionUpdater(): JupyterActonUpdater {
    return super.createActionUpdater().derive {
      addEnabledAndVisibleProvider { _, _ -> isEnabled() }
    }
  }

  protected abstract fun isEnabled(): Boolean
}
