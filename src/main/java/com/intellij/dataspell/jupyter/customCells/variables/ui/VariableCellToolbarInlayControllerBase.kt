/*
 * Base class for toolbar controllers of variable cells. Subclasses provide createPanel, and
 * createToolbarPanel calls it only for cells whose Jupyter type equals the constructor's cellType,
 * returning null for every other cell.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.jupyter.core.jupyter.editor.JupyterCellLinesProvider
import com.intellij.notebooks.visualization.ui.CellToolbarController
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import javax.swing.JComponent

/**
 * Gives the toolbar panel of cells of [cellType], and none for other cells.
 */
internal abstract class VariableCellToolbarInlayControllerBase(private val cellType: JupyterCellType) : CellToolbarController {
  abstract fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent

  override fun createToolbarPanel(editor: EditorImpl, cell: EditorCell): JComponent? {
    // A cell whose interval pointer no longer resolves gets no panel.
    val interval = cell.intervalPointer.get() ?: return null
    return if (JupyterCellLinesProvider.Util.getJupyterCellType(interval) == cellType) createPanel(editor, cell) else null
  }
}
