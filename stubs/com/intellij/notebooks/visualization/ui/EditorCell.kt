// Stand-in of the host IDE's API: a notebook cell as the editor shows it, and its toolbar controllers.
package com.intellij.notebooks.visualization.ui

import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.impl.EditorImpl
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent

enum class ProgressStatus { QUEUED }

data class CellExecutionStatus(val status: ProgressStatus?)

/** Follows its cell as cells move; null once the cell is gone. */
fun interface IntervalPointer {
  fun get(): NotebookCellLines.Interval?
}

class EditorCell(private val editor: EditorImpl, private val notebookCell: JupyterCell) : Disposable {
  val intervalPointer = IntervalPointer {
    NotebookCellLines.get(editor).intervals.getOrNull(getNotebookFile(editor).notebook.cells.indexOfFirst { it === notebookCell })
  }

  val interval: NotebookCellLines.Interval
    get() = intervalPointer.get()!!

  val executionStatus = AtomicReference(CellExecutionStatus(null))

  override fun dispose() = getNotebookFile(editor).notebook.listeners.changeListeners.removeListeners(this)
}

/** The host asks each registered controller for a cell's toolbar panel; null when the cell is not its kind. */
interface CellToolbarController {
  fun createToolbarPanel(editor: EditorImpl, cell: EditorCell): JComponent?
}
