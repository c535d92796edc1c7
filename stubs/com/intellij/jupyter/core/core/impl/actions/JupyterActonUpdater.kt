// Stand-in of the host IDE's API: action updaters and cell replacement.
package com.intellij.jupyter.core.core.impl.actions

import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.editor.impl.EditorImpl

/** Enabled and visible when every provider says yes. */
class JupyterActonUpdater {
  private val providers = mutableListOf<(EditorImpl?, AnActionEvent) -> Boolean>()

  fun addEnabledAndVisibleProvider(provider: (EditorImpl?, AnActionEvent) -> Boolean) {
    providers += provider
  }

  fun derive(block: JupyterActonUpdater.() -> Unit): JupyterActonUpdater =
    JupyterActonUpdater().also { it.providers += providers; it.block() }

  fun isEnabledAndVisible(e: AnActionEvent): Boolean = providers.all { it(e.getData(CommonDataKeys.EDITOR), e) }
}

object NotebookCellConverter {
  /** Puts [newCell] in the place of [interval]. */
  fun replaceCellWithUndoSupport(editor: EditorImpl, newCell: JupyterCell, interval: NotebookCellLines.Interval, lines: NotebookCellLines) {
    editor.getNotebookFile().notebook.changeCells { set(interval.ordinal, newCell) }
  }
}
