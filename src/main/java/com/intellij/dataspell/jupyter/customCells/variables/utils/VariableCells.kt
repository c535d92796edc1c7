package com.intellij.dataspell.jupyter.customCells.variables.utils

import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProviderRegistry
import com.intellij.jupyter.core.jupyter.editor.JupyterCellLinesProvider
import com.intellij.notebooks.visualization.NotebookCellLines

/**
 * The interval is a cell of one of the variable cell types.
 */
fun NotebookCellLines.Interval.isVariableCell(): Boolean =
  JupyterVariableCellProviderRegistry.getProvider(JupyterCellLinesProvider.Util.getJupyterCellType(this)) != null
