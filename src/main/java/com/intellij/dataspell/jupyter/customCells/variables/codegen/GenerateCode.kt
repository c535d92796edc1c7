/*
 * Generates a cell's code through the provider registered for its type, or returns null if no
 * provider is registered.
 */
package com.intellij.dataspell.jupyter.customCells.variables.codegen

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell

fun JupyterCell.generateCode(): String? {
  val provider = JupyterVariableCellProviderRegistry.getProvider(cellTypeProvider.jupyterCellType)

  return provider?.generateCode(this)
}
