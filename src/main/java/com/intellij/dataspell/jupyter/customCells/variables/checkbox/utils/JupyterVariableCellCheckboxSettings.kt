/*
 * Reports whether checkbox variable cells are enabled by reading a registry flag anew on each
 * call.
 */
package com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils

import com.intellij.openapi.util.registry.Registry

object JupyterVariableCellCheckboxSettings {
  fun isEnabled(): Boolean = Registry.`is`("dataspell.variable.checkbox.cell.enabled")
}
