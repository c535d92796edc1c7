/*
 * Keeps a number cell's variable name, value and increment as a map under the "variable_number"
 * key of the cell's metadata. Unlike the other metadata helpers, these functions take the cell as
 * a parameter instead of extending it.
 */
package com.intellij.dataspell.jupyter.customCells.variables.number.metadata

import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell

private const val KEY = "variable_number"

data class VariableNumberMetadata(val variableName: String?, val variableValue: Double?, val incrementValue: Double?)

fun getVariableNumberMetadata(cell: JupyterCell): VariableNumberMetadata? = (cell.metadata[KEY] as? Map<*, *>)?.let {
  /**
   * A missing value or increment reads as null. A stored number that is not a Double makes its
   * cast throw.
   */
  VariableNumberMetadata(it["variableName"] as String?, it["variableValue"] as Double?, it["incrementValue"] as Double?)
}

/**
 * The stored metadata, else no name, the value 0 and the increment 1.
 */
fun getVariableNumberMetadataOrDefault(cell: JupyterCell): VariableNumberMetadata =
  getVariableNumberMetadata(cell) ?: VariableNumberMetadata(null, 0.0, 1.0)

fun setVariableNumberMetadata(cell: JupyterCell, value: VariableNumberMetadata?) {
  cell.metadata[KEY] = value?.let {
    mapOf("variableName" to it.variableName, "variableValue" to it.variableValue, "incrementValue" to it.incrementValue)
  }
}
