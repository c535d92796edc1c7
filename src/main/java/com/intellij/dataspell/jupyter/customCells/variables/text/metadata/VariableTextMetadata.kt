/*
 * Keeps a text cell's variable name and string value as a map under the "variable_text" key of the
 * cell's metadata.
 */
package com.intellij.dataspell.jupyter.customCells.variables.text.metadata

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell

private const val KEY = "variable_text"

data class VariableTextMetadata(val variableName: String?, val variableValue: String)

/**
 * A missing or null value reads as an empty string.
 */
fun JupyterCell.getVariableTextMetadata(): VariableTextMetadata? =
  (metadata[KEY] as? Map<*, *>)?.let { VariableTextMetadata(it["variableName"] as String?, it["variableValue"] as String? ?: "") }

fun JupyterCell.getVariableTextMetadataOrDefault(): VariableTextMetadata = getVariableTextMetadata() ?: VariableTextMetadata(null, "")

fun JupyterCell.setVariableTextMetadata(value: VariableTextMetadata?) {
  metadata[KEY] = value?.let { mapOf("variableName" to it.variableName, "variableValue" to it.variableValue) }
}
