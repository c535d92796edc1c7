// Stand-in of the host IDE's API: runs a named change at once.
package com.intellij.openapi.command

import com.intellij.openapi.project.Project

class WriteCommandAction {
  fun withName(name: String?): WriteCommandAction = this

  fun <E : Throwable> run(change: () -> Unit) = change()

  companion object {
    fun writeCommandAction(project: Project): WriteCommandAction = WriteCommandAction()
  }
}
