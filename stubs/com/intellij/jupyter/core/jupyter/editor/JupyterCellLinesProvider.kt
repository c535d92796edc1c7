// Stand-in of the host IDE's API: the Jupyter cell type of an interval.
package com.intellij.jupyter.core.jupyter.editor

import com.intellij.notebooks.visualization.NotebookCellLines
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType

interface JupyterCellLinesProvider {
  object Util {
    fun getJupyterCellType(interval: NotebookCellLines.Interval): JupyterCellType = interval.cellType
  }
}
