// Stand-in of the host IDE's API: a Jupyter cell type, equal by name.
package org.jetbrains.plugins.notebooks.psi.jupyter.nbformat

import org.jetbrains.plugins.notebooks.psi.core.api.psi.NotebookCellType

data class JupyterCellType(val name: String) : NotebookCellType
