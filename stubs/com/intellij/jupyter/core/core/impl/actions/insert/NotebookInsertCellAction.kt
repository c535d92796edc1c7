// Stand-in of the host IDE's API: inserts a cell of a registered type next to the selected cell.
package com.intellij.jupyter.core.core.impl.actions.insert

import com.intellij.ide.plugins.PluginXml
import com.intellij.jupyter.core.jupyter.actions.ActionDestination
import com.intellij.jupyter.core.jupyter.actions.JupyterEditorActionBase
import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.jupyter.core.jupyter.CellType
import com.intellij.notebooks.visualization.getCellSelectionModel
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

abstract class NotebookInsertCellAction(cellType: CellType, private val cellHeader: String) : JupyterEditorActionBase() {
  /** Below the selected cell unless a subclass says otherwise. */
  protected open val forceInsertDirection: ActionDestination? = null

  override fun actionPerformed(e: AnActionEvent) {
    val editor = e.getData(CommonDataKeys.EDITOR) ?: return
    val selection = editor.getCellSelectionModel() ?: return
    val provider = PluginXml.extensions.filterIsInstance<JupyterCellTypeProvider>().first { it.cellHeader == cellHeader }
    val selected = selection.primarySelectedCell?.ordinal ?: -1
    val index = if (forceInsertDirection == ActionDestination.UP) maxOf(selected, 0) else selected + 1
    editor.getNotebookFile().notebook.changeCells {
      add(index, JupyterCell("", provider))
      selection.selectedOrdinal = index
    }
  }
}
