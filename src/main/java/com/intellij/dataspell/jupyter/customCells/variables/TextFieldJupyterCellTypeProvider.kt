/*
 * Defines the text-field variable cell type and a provider that reports it, the header "text" and
 * a localized menu label.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

val JUPYTER_CELL_TYPE_TEXT_FIELD: JupyterCellType = JupyterCellType("TEXT_FIELD")

class TextFieldJupyterCellTypeProvider : JupyterCellTypeProvider {
  override fun getJupyterCellType(): JupyterCellType = JUPYTER_CELL_TYPE_TEXT_FIELD

  // Same header string the text insert actions pass as cellHeader.
  override fun getCellHeader(): String = "text"

  override fun getPresentationText(): String {
    return VariablesJupyterCellsBundle.message("action.JupyterAddTextCellBelowAction.text")
  }
}
