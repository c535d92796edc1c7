// Stand-in of the host IDE's API: actions, groups, events and data contexts.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginXml
import com.intellij.openapi.editor.impl.EditorImpl
import java.awt.event.InputEvent

enum class ActionUpdateThread { BGT }

abstract class AnAction {
  val templatePresentation = Presentation()

  open fun update(e: AnActionEvent) {}

  abstract fun actionPerformed(e: AnActionEvent)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}

abstract class ActionGroup : AnAction() {
  var isPopup = false

  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup : ActionGroup() {
  private val children = mutableListOf<AnAction>()

  fun add(action: AnAction) {
    children += action
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}

/** Holds the actions and groups that plugin.xml registers. */
object ActionManager {
  fun getInstance(): ActionManager = this

  fun getAction(id: String): AnAction? = PluginXml.actions[id]
}

class AnActionEvent(val dataContext: DataContext, val presentation: Presentation, val inputEvent: InputEvent? = null) {
  fun <T> getData(key: DataKey<T>): T? = dataContext.getData(key)
}

interface DataContext {
  fun <T> getData(key: DataKey<T>): T?
}

class DataKey<T>(val name: String)

object CommonDataKeys {
  val EDITOR = DataKey<EditorImpl>("editor")
  val HOST_EDITOR = DataKey<EditorImpl>("host.editor")
}

object InjectedDataKeys {
  val EDITOR = DataKey<EditorImpl>("injected.editor")
}

interface DataSink {
  fun <T> setNull(key: DataKey<T>)
}

/** A component that changes the data context of actions invoked while it has the focus. */
interface UiDataProvider {
  fun uiDataSnapshot(sink: DataSink)
}
