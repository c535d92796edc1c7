/*
 * Maps each variable cell type to its provider. The map is built lazily on first lookup from a
 * fixed list of four providers. Code generation and conversion look providers up here, and
 * settings lookups narrow the same provider to the settings interface.
 */
package com.intellij.dataspell.jupyter.customCells.variables.codegen

import com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils.JupyterVariableCellCheckboxProvider
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JupyterVariableCellDropdownProvider
import com.intellij.dataspell.jupyter.customCells.variables.number.utils.JupyterVariableCellNumberProvider
import com.intellij.dataspell.jupyter.customCells.variables.settings.JupyterVariableCellSettingsProvider
import com.intellij.dataspell.jupyter.customCells.variables.text.utils.JupyterVariableCellTextProvider
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType

object JupyterVariableCellProviderRegistry {
  private val providers: Map<JupyterCellType, JupyterVariableCellProvider> by lazy {
    listOf(
      JupyterVariableCellCheckboxProvider,
      JupyterVariableCellTextProvider,
      JupyterVariableCellDropdownProvider,
      JupyterVariableCellNumberProvider
    )
      .associateBy { it.cellType }
  }

  fun getProvider(type: JupyterCellType): JupyterVariableCellProvider? {
    return providers[type]
  }

  fun getSettingsProvider(type: JupyterCellType): JupyterVariableCellSettingsProvider? {
    // The as? cast returns null for a provider that lacks settings support, rather than throwing.
    return providers[type] as? JupyterVariableCellSettingsProvider
  }
}
