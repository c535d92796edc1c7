// Stand-in of the host IDE's API: the notebook behind an editor or an action's context.
package com.intellij.jupyter.core.jupyter.helper

import com.intellij.jupyter.core.jupyter.nbformat.JupyterNotebook
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.impl.EditorImpl

class JupyterNotebookFile(val notebook: JupyterNotebook)

fun getNotebookFile(editor: EditorImpl): JupyterNotebookFile = editor.notebookFile

@JvmName("notebookFileOf")
fun EditorImpl.getNotebookFile(): JupyterNotebookFile = notebookFile

val AnActionEvent.notebookFile: JupyterNotebookFile?
  get() = getData(CommonDataKeys.EDITOR)?.notebookFile

val DataContext.jupyterEditor: EditorImpl?
  get() = getData(CommonDataKeys.EDITOR)
