package com.intellij.dataspell.jupyter.customCells.variables.actions

/**
 * The popup of the actions that insert variable cells.
 */
internal class NotebookInsertVariableCellDropdownAction : NotebookInsertMultipleChoiceDropdownBaseAction("JupyterInsertVariableCellGroup")
