// Stand-in of the host IDE's API: the plain kinds of cells.
package com.intellij.notebooks.jupyter.core.jupyter

enum class CellType { CODE, MARKDOWN }
