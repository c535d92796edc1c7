/*
 * Registers the dropdown variable cell kind by reporting a type constant defined in the dropdown
 * utilities, its header text and its localized menu label.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JUPYTER_CELL_TYPE_DROPDOWN

import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

class DropDownJupyterCellTypeProvider : JupyterCellTypeProvider {
  override fun getJupyterCellType(): JupyterCellType = JUPYTER_CELL_TYPE_DROPDOWN

  /**
   * Same header string the dropdown insert actions pass as cellHeader.
   */
  override fun getCellHeader(): String = "dropdown"

  override fun getPresentationText(): String {
    return VariablesJupyterCellsBundle.message("action.JupyterAddDropdownCellBelowAction.text")
  }

}
