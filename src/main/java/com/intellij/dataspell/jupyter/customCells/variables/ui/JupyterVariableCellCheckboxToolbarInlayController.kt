/*
 * Binds the checkbox variable-cell type to the inlay controller base; createPanel returns a
 * JupyterVariableCellToolbarInlayController for the same editor, cell and checkbox type, which
 * resolves the checkbox provider.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_CHECKBOX
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

internal class JupyterVariableCellCheckboxToolbarInlayController : VariableCellToolbarInlayControllerBase(JUPYTER_CELL_TYPE_CHECKBOX) {
  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent =
    JupyterVariableCellToolbarInlayController(editor, cell, JUPYTER_CELL_TYPE_CHECKBOX)
}
