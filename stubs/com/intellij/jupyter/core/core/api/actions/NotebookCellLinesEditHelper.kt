// Stand-in of the host IDE's API: makes plain cells for an editor.
package com.intellij.jupyter.core.core.api.actions

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.jupyter.core.jupyter.nbformat.PlainCellTypeProvider
import com.intellij.notebooks.jupyter.core.jupyter.CellType
import com.intellij.openapi.editor.impl.EditorImpl

class NotebookCellLinesEditHelper {
  fun makeCell(source: String, type: CellType): JupyterCell = JupyterCell(source, PlainCellTypeProvider(type))

  companion object {
    fun getOrNull(editor: EditorImpl): NotebookCellLinesEditHelper? = NotebookCellLinesEditHelper()
  }
}
