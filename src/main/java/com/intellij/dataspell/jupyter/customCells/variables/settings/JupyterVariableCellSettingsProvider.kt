package com.intellij.dataspell.jupyter.customCells.variables.settings

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import java.awt.Component
import java.awt.Point

/**
 * Shows the settings popup of a variable cell, at [anchorPoint] on screen when given, else under
 * [anchorComponent].
 */
interface JupyterVariableCellSettingsProvider {
  fun showSettingsPopup(cell: JupyterCell, anchorComponent: Component?, anchorPoint: Point?)
}
