// Stand-in of the host IDE's API: cell intervals derived from the notebook, and the cell selection.
package com.intellij.notebooks.visualization

import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.openapi.editor.impl.EditorImpl
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType

class NotebookCellLines(private val editor: EditorImpl) {
  /**
   * Unlike the IDE's intervals, these carry no line range, only an ordinal and a type.
   */
  data class Interval(val ordinal: Int, val cellType: JupyterCellType)

  val intervals: List<Interval>
    get() = getNotebookFile(editor).notebook.cells.mapIndexed { i, cell -> Interval(i, cell.cellTypeProvider.jupyterCellType) }

  companion object {
    fun get(editor: EditorImpl): NotebookCellLines = NotebookCellLines(editor)
  }
}

class NotebookCellSelectionModel(private val editor: EditorImpl) {
  var selectedOrdinal = 0

  val primarySelectedCell: NotebookCellLines.Interval?
    get() = NotebookCellLines.get(editor).intervals.getOrNull(selectedOrdinal)
}

fun EditorImpl.getCellSelectionModel(): NotebookCellSelectionModel? = cellSelectionModel
