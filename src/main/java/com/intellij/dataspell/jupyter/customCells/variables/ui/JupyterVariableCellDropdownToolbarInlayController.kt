/*
 * Dropdown counterpart of the other per-type inlay controllers: createPanel hands the editor and
 * cell to JupyterVariableCellToolbarInlayController with the dropdown type, so that panel picks
 * JupyterVariableCellDropdownProvider to build the UI.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JUPYTER_CELL_TYPE_DROPDOWN
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

internal class JupyterVariableCellDropdownToolbarInlayController : VariableCellToolbarInlayControllerBase(JUPYTER_CELL_TYPE_DROPDOWN) {
  override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent =
    JupyterVariableCellToolbarInlayController(editor, cell, JUPYTER_CELL_TYPE_DROPDOWN)
}
