/*
 * Keeps a dropdown cell's variable name, chosen value and option list as a map under the
 * "variable_dropdown" key of the cell's metadata. The getters read it back into the data class,
 * and the setter writes it from one.
 */
package com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell

private const val KEY = "variable_dropdown"

/**
 * [variableValue] is the chosen one of [options].
 */
data class VariableDropdownMetadata(val variableName: String?, val variableValue: String, val options: List<String>)

/**
 * A missing value reads as "" and missing options read as an empty list. An option that is not a
 * string makes its cast throw.
 */
fun JupyterCell.getVariableDropdownMetadata(): VariableDropdownMetadata? = (metadata[KEY] as? Map<*, *>)?.let {
  VariableDropdownMetadata(
    it["variableName"] as String?,
    it["variableValue"] as String? ?: "",
    (it["options"] as List<*>?)?.map { option -> option as String }.orEmpty(),
  )
}

fun JupyterCell.getVariableDropdownMetadataOrDefault(): VariableDropdownMetadata =
  getVariableDropdownMetadata() ?: VariableDropdownMetadata(null, "", emptyList())

fun JupyterCell.setVariableDropdownMetadata(value: VariableDropdownMetadata?) {
  metadata[KEY] = value?.let { mapOf("variableName" to it.variableName, "variableValue" to it.variableValue, "options" to it.options) }
}
