// Stand-in of the host IDE's plug-in loading: fills the actions, extensions and registry defaults
// from META-INF/plugin.xml on the classpath.
package com.intellij.ide.plugins

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import org.w3c.dom.Element
import java.util.ResourceBundle
import javax.xml.parsers.DocumentBuilderFactory

object PluginXml {
  val actions = linkedMapOf<String, AnAction>()
  /** The actions and groups directly under `<actions>`, in order. */
  val topLevelActions = mutableListOf<AnAction>()
  val extensions = mutableListOf<Any>()
  val registryDefaults = mutableMapOf<String, Boolean>()
  private val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
    .parse(javaClass.getResourceAsStream("/META-INF/plugin.xml")).documentElement
  private val bundle = ResourceBundle.getBundle(root.children("resource-bundle").single().textContent.trim())

  init {
    // Registry defaults are read only as booleans, any other value giving false, and extensions
    // all land in one list whatever their extension point, which the IDE keeps apart.
    for (extension in root.children("extensions").flatMap { it.children() }) {
      if (extension.tagName == "registryKey") {
        registryDefaults[extension.getAttribute("key")] = extension.getAttribute("defaultValue").toBoolean()
      }
      else extensions += create(extension.getAttribute("implementation"))
    }
    root.children("actions").flatMap { it.children() }.mapTo(topLevelActions, ::register)
  }

  private fun register(element: Element): AnAction {
    val id = element.getAttribute("id")
    val action = if (element.hasAttribute("class")) create(element.getAttribute("class")) as AnAction else DefaultActionGroup()
    if (bundle.containsKey("action.$id.text")) action.templatePresentation.text = bundle.getString("action.$id.text")
    actions[id] = action
    element.children().forEach { (action as DefaultActionGroup).add(register(it)) }
    return action
  }

  private fun create(className: String): Any =
    Class.forName(className).getDeclaredConstructor().apply { isAccessible = true }.newInstance()

  private fun Element.children(tag: String? = null): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>().filter { tag == null || it.tagName == tag }
}
