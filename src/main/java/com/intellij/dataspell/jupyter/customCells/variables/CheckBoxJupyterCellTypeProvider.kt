/*
 * Defines the checkbox variable cell type and a provider that reports it, along with its header
 * text and its localized menu label.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

val JUPYTER_CELL_TYPE_CHECKBOX: JupyterCellType = JupyterCellType("CHECKBOX")

class CheckBoxJupyterCellTypeProvider : JupyterCellTypeProvider {
  override fun getJupyterCellType(): JupyterCellType = JUPYTER_CELL_TYPE_CHECKBOX

  // Same header string the checkbox insert actions pass as cellHeader.
  override fun getCellHeader(): String = "checkbox"

  override fun getPresentationText(): String {
    return VariablesJupyterCellsBundle.message("action.JupyterAddCheckboxCellBelowAction.text")
  }

}
