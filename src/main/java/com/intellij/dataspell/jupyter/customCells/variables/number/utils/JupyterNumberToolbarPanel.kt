package com.intellij.dataspell.jupyter.customCells.variables.number.utils

/**
 * Private to this file, so changing it affects only declarations here.
 */
private const val TEXT_WIDTH = 40
