// Stand-in of the host IDE's API: notebook editor actions shown only where their updater agrees.
package com.intellij.jupyter.core.jupyter.actions

import com.intellij.jupyter.core.core.impl.actions.JupyterActonUpdater
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

enum class ActionDestination { UP, DOWN }

abstract class JupyterEditorActionBase : AnAction() {
  /** Asks for an editor in the context. */
  open fun createActionUpdater(): JupyterActonUpdater =
    JupyterActonUpdater().derive { addEnabledAndVisibleProvider { editor, _ -> editor != null } }

  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = createActionUpdater().isEnabledAndVisible(e)
  }
}
