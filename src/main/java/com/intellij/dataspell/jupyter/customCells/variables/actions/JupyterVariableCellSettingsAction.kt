/*
 * Opens the settings popup for a text, dropdown, checkbox or number variable cell. The updater
 * shows the action only when the selected cell interval has one of those four types.
 * actionPerformed maps the primary selected cell to its notebook cell and looks up the settings
 * provider registered for that cell's type. It then hands that provider the cell, the invoking
 * component and the mouse position.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_CHECKBOX
import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_NUMBER_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_TEXT_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProviderRegistry
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JUPYTER_CELL_TYPE_DROPDOWN
import com.intellij.jupyter.core.core.impl.actions.JupyterActonUpdater
import com.intellij.jupyter.core.jupyter.actions.JupyterEditorActionBase
import com.intellij.jupyter.core.jupyter.editor.JupyterCellLinesProvider
import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.notebooks.visualization.getCellSelectionModel
import com.intellij.notebooks.visualization.context.NotebookDataContext
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys

import java.awt.event.MouseEvent

internal class JupyterVariableCellSettingsAction : JupyterEditorActionBase() {
  override fun actionPerformed(e: AnActionEvent) {
    val editor = e.getData(CommonDataKeys.EDITOR) ?: return
    val currentCell = editor.getCellSelectionModel()?.primarySelectedCell ?: return
    val notebook = editor.getNotebookFile().notebook
    // The selection's ordinal indexes the notebook's cells; if the editor, selection or cell is
    // missing, the action does nothing.
    val cell = notebook.getCellOrNull(currentCell.ordinal) ?: return

    val cellType = cell.cellTypeProvider.jupyterCellType
    val component = e.inputEvent?.component
    // Only mouse-triggered events yield a screen point, so keyboard invocation passes null here.
    val pointOnScreen = (e.inputEvent as? MouseEvent)?.locationOnScreen
    // No popup appears when the registry has no settings provider for this type.
    JupyterVariableCellProviderRegistry.getSettingsProvider(cellType)?.showSettingsPopup(cell, component, pointOnScreen)
  }

  override fun createActionUpdater(): JupyterActonUpdater {
    return super.createActionUpdater().derive {
      addEnabledAndVisibleProvider { _, event ->
        val interval = NotebookDataContext.getSelectedCellInterval(event.dataContext) ?: return@addEnabledAndVisibleProvider false
        val cellType = JupyterCellLinesProvider.Util.getJupyterCellType(interval)
        cellType == JUPYTER_CELL_TYPE_TEXT_FIELD ||
        cellType == JUPYTER_CELL_TYPE_DROPDOWN ||
        cellType == JUPYTER_CELL_TYPE_CHECKBOX ||
        cellType == JUPYTER_CELL_TYPE_NUMBER_FIELD
      }
    }
  }

}
