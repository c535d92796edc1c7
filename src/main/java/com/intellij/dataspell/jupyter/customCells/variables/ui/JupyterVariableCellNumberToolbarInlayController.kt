/*
 * Number-field variant: passes JUPYTER_CELL_TYPE_NUMBER_FIELD both to the base constructor and to
 * the JupyterVariableCellToolbarInlayController it creates, so the panel resolves
 * JupyterVariableCellNumberProvider for its metadata and UI.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_NUMBER_FIELD
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

internal class JupyterVariableCellNumberToolbarInlayController : VariableCellToolbarInlayControllerBase(JUPYTER_CELL_TYPE_NUMBER_FIELD) {
  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent =
    JupyterVariableCellToolbarInlayController(editor, cell, JUPYTER_CELL_TYPE_NUMBER_FIELD)
}
