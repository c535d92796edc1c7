// Stand-in of the host IDE's API: the selected cell of the editor in a data context.
package com.intellij.notebooks.visualization.context

import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.getCellSelectionModel
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext

object NotebookDataContext {
  fun getSelectedCellInterval(dataContext: DataContext): NotebookCellLines.Interval? =
    dataContext.getData(CommonDataKeys.EDITOR)?.getCellSelectionModel()?.primarySelectedCell
}
