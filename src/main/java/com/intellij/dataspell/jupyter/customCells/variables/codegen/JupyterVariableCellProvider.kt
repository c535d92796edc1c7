/*
 * Each provider declares the cell type it handles and turns such cells into code, or returns null.
 */
package com.intellij.dataspell.jupyter.customCells.variables.codegen

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType

interface JupyterVariableCellProvider {
  fun generateCode(cell: JupyterCell): String?
  val cellType: JupyterCellType
}
