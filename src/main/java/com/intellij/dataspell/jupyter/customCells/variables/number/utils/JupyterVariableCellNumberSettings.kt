/*
 * Reports whether the number variable cell is switched on by a registry flag.
 */
package com.intellij.dataspell.jupyter.customCells.variables.number.utils

import com.intellij.openapi.util.registry.Registry

object JupyterVariableCellNumberSettings {
    fun isEnabled(): Boolean = Registry.`is`("dataspell.variable.number.cell.enabled")
}
