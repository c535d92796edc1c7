// Stand-in of the host IDE's API: the notebook editor.
package com.intellij.openapi.editor.impl

import com.intellij.jupyter.core.jupyter.helper.JupyterNotebookFile
import com.intellij.notebooks.visualization.NotebookCellSelectionModel
import com.intellij.openapi.project.Project

class EditorImpl(val project: Project?, val notebookFile: JupyterNotebookFile) {
  val cellSelectionModel = NotebookCellSelectionModel(this)
}
