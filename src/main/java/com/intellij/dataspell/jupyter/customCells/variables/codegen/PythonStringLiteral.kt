package com.intellij.dataspell.jupyter.customCells.variables.codegen

/**
 * This text as a double-quoted Python string literal, with backslash, quote and newline escaped.
 */
internal fun String.toPythonStringLiteral(): String =
  "\"" + replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
