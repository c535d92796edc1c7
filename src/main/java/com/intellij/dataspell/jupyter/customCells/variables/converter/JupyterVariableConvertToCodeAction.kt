/*
 * Editor action that replaces the selected variable cell with a code cell holding the code its
 * provider generates. update shows the action only for a selected variable cell. actionPerformed
 * resolves the notebook, editor and project, builds the new cell, and swaps it in inside a write
 * command named after the action so the change can be undone. Any missing piece ends the action
 * without changes.
 */
package com.intellij.dataspell.jupyter.customCells.variables.converter

import com.intellij.dataspell.jupyter.customCells.variables.codegen.generateCode
import com.intellij.dataspell.jupyter.customCells.variables.utils.isVariableCell
import com.intellij.jupyter.core.core.api.actions.NotebookCellLinesEditHelper
import com.intellij.jupyter.core.core.impl.actions.NotebookCellConverter
import com.intellij.jupyter.core.jupyter.helper.jupyterEditor
import com.intellij.jupyter.core.jupyter.helper.notebookFile
import com.intellij.notebooks.jupyter.core.jupyter.CellType
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.context.NotebookDataContext
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.command.WriteCommandAction

private class JupyterVariableConvertToCodeAction private constructor() : AnAction() {
  override fun update(e: AnActionEvent) {
    val cell = NotebookDataContext.getSelectedCellInterval(e.dataContext)

    if (cell == null || !cell.isVariableCell()) {
      e.presentation.isEnabledAndVisible = false
    }
    else {
      e.presentation.isEnabledAndVisible = true
    }
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    // BGT runs update off the UI thread, which suits its read-only check of the data context.
    return ActionUpdateThread.BGT
  }

  override fun actionPerformed(e: AnActionEvent) {
    val selectedCellInterval = NotebookDataContext.getSelectedCellInterval(e.dataContext) ?: return

    val notebookFile = e.notebookFile ?: return

    val editor = e.dataContext.jupyterEditor ?: return

    val project = editor.project ?: return

    // The interval's ordinal indexes the notebook's cells, and the action stops if no cell exists
    // at that position.
    val cell = notebookFile.notebook.getCellOrNull(selectedCellInterval.ordinal) ?: return

    // A cell whose provider yields no code still converts, into an empty code cell.
    val text = cell.generateCode() ?: ""

    val codeCell = NotebookCellLinesEditHelper.getOrNull(editor)?.makeCell(text, CellType.CODE) ?: return

    WriteCommandAction.writeCommandAction(project)
      .withName(e.presentation.text)
      .run<Throwable> {
        NotebookCellConverter.replaceCellWithUndoSupport(editor, codeCell, selectedCellInterval, NotebookCellLines.get(editor))
      }
  }

}
