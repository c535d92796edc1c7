/*
 * Contract for per-type variable-cell providers: initializeMetadata seeds a notebook cell's
 * metadata, and createPanel returns the settings component that
 * JupyterVariableCellToolbarInlayController hosts.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

/**
 * Provider for variable cell UI support.
 */
internal interface JupyterVariableCellToolbarSupport {
  fun initializeMetadata(cell: JupyterCell)

  fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent
}
