// Stand-in of the host IDE's API: moves the keyboard focus.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.awt.Component

class IdeFocusManager {
  fun requestFocus(c: Component, forced: Boolean) {
    c.requestFocusInWindow()
  }

  companion object {
    fun getInstance(project: Project?): IdeFocusManager = IdeFocusManager()
  }
}
