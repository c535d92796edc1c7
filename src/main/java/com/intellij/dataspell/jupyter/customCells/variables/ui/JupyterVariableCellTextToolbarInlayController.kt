/*
 * Text-field variant: createPanel builds a JupyterVariableCellToolbarInlayController tagged
 * JUPYTER_CELL_TYPE_TEXT_FIELD, which maps to JupyterVariableCellTextProvider; the same constant
 * also goes to the base constructor.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_TEXT_FIELD
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

internal class JupyterVariableCellTextToolbarInlayController : VariableCellToolbarInlayControllerBase(JUPYTER_CELL_TYPE_TEXT_FIELD) {
  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent =
    JupyterVariableCellToolbarInlayController(editor, cell, JUPYTER_CELL_TYPE_TEXT_FIELD)
}
