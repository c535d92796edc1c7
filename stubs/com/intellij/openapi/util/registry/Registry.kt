// Stand-in of the host IDE's API: registry keys, with plugin.xml's defaults unless a system property says otherwise.
package com.intellij.openapi.util.registry

import com.intellij.ide.plugins.PluginXml

object Registry {
  fun `is`(key: String): Boolean = System.getProperty(key)?.toBoolean() ?: PluginXml.registryDefaults.getValue(key)
}
