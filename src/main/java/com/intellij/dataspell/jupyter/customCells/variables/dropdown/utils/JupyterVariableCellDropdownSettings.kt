/*
 * Tells whether dropdown variable cells are enabled, by reading their registry flag on every call.
 */
package com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils

import com.intellij.openapi.util.registry.Registry

object JupyterVariableCellDropdownSettings {
  fun isEnabled(): Boolean = Registry.`is`("dataspell.variable.dropdown.cell.enabled")
}
