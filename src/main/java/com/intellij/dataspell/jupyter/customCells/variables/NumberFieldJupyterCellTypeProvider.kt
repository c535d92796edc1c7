/*
 * Defines the number-field variable cell type and a provider that reports it, the header "number"
 * and a localized menu label.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

val JUPYTER_CELL_TYPE_NUMBER_FIELD: JupyterCellType = JupyterCellType("NUMBER_FIELD")

class NumberFieldJupyterCellTypeProvider : JupyterCellTypeProvider {
  override fun getJupyterCellType(): JupyterCellType = JUPYTER_CELL_TYPE_NUMBER_FIELD

  // Same header string the number insert actions pass as cellHeader.
  override fun getCellHeader(): String = "number"

  override fun getPresentationText(): String {
    return VariablesJupyterCellsBundle.message("action.JupyterAddNumberCellBelowAction.text")
  }

}
