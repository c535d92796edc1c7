/*
 * A toolbar popup group that borrows its menu items from another registered group, so those items
 * can appear under a different entry. Its visibility follows a registry flag, and its updates run
 * on a background thread.
 */
package com.intellij.dataspell.jupyter.customCells.variables.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.util.registry.Registry

/**
 * A popup action group whose children are taken from the action group
 * registered under [popupGroupId].
 */
internal abstract class NotebookInsertMultipleChoiceDropdownBaseAction(
  private val popupGroupId: String,
) : DefaultActionGroup(), DumbAware {

  init {
    templatePresentation.apply {
      putClientProperty(ActionUtil.SHOW_TEXT_IN_TOOLBAR, true)
      putClientProperty(ActionUtil.USE_SMALL_FONT_IN_TOOLBAR, true)
      // Clicking the group itself only opens the popup and does not perform an action.
      isPerformGroup = false
    }

    this.isPopup = true
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> {
    // The group is looked up on every call; popupGroupId must name a registered ActionGroup or the
    // cast fails.
    val delegate = ActionManager.getInstance().getAction(popupGroupId) as ActionGroup
    return delegate.getChildren(e)
  }

  override fun update(e: AnActionEvent) {
    e.presentation.isVisible = Registry.`is`("dataspell.variable.cells.menu.enabled")
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

}
