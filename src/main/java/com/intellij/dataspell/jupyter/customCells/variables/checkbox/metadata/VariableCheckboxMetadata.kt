/*
 * Keeps a checkbox cell's variable name and boolean value as a map under the "variable_checkbox"
 * key of the cell's metadata. The getters rebuild the data class from that map, and the setter
 * writes it back.
 */
package com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell

private const val KEY = "variable_checkbox"

data class VariableCheckboxMetadata(val variableName: String?, val variableValue: Boolean)

/**
 * Anything other than a stored true, including a missing value, reads as false.
 */
fun JupyterCell.getVariableCheckboxMetadata(): VariableCheckboxMetadata? =
  (metadata[KEY] as? Map<*, *>)?.let { VariableCheckboxMetadata(it["variableName"] as String?, it["variableValue"] == true) }

fun JupyterCell.getVariableCheckboxMetadataOrDefault(): VariableCheckboxMetadata =
  getVariableCheckboxMetadata() ?: VariableCheckboxMetadata(null, false)

fun JupyterCell.setVariableCheckboxMetadata(value: VariableCheckboxMetadata?) {
  metadata[KEY] = value?.let { mapOf("variableName" to it.variableName, "variableValue" to it.variableValue) }
}
