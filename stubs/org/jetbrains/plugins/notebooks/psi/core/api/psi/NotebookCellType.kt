// Stand-in of the host IDE's API: the kind of a notebook cell.
package org.jetbrains.plugins.notebooks.psi.core.api.psi

interface NotebookCellType
