/*
 * Loads the messages.VariablesJupyterCellsBundle resource bundle once and returns the text for a
 * key, with its {0}-style placeholders filled from the given parameters by MessageFormat.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import org.jetbrains.annotations.Nls
import java.text.MessageFormat
import java.util.ResourceBundle

/**
 * Texts of the variable cells, from messages/VariablesJupyterCellsBundle.properties.
 */
object VariablesJupyterCellsBundle {
  private val bundle = ResourceBundle.getBundle("messages.VariablesJupyterCellsBundle")

  @Nls
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
