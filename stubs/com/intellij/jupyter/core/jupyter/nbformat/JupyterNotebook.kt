// Stand-in of the host IDE's API: the notebook model, its cells and change events.
package com.intellij.jupyter.core.jupyter.nbformat

import com.intellij.notebooks.jupyter.core.jupyter.CellType
import com.intellij.openapi.Disposable
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider

/** The provider of plain cells, such as code cells. */
class PlainCellTypeProvider(type: CellType) : JupyterCellTypeProvider {
  private val cellType = JupyterCellType(type.name)
  override fun getJupyterCellType() = cellType
  override fun getCellHeader() = ""
  override fun getPresentationText() = cellType.name.lowercase().replaceFirstChar { it.uppercase() }
}

class JupyterCell(var source: String, val cellTypeProvider: JupyterCellTypeProvider = PlainCellTypeProvider(CellType.CODE)) {
  /** JSON-like: maps, lists, strings, numbers and booleans. */
  val metadata: MutableMap<String, Any?> = mutableMapOf()
}

class JupyterNotebook(cells: List<JupyterCell>) {
  val cells: MutableList<JupyterCell> = cells.toMutableList()
  val listeners = JupyterNotebookListeners()

  fun getCell(index: Int): JupyterCell = cells[index]

  fun getCellOrNull(index: Int): JupyterCell? = cells.getOrNull(index)

  /** Changes the cells, then fires [NotebookChanged]. */
  fun changeCells(change: MutableList<JupyterCell>.() -> Unit) {
    cells.change()
    listeners.changeListeners.fire(NotebookChanged)
  }
}

class JupyterNotebookListeners {
  val changeListeners = JupyterChangeListeners()
}

class JupyterChangeListeners {
  private val listeners = mutableListOf<Pair<JupyterChangeListener, Disposable>>()

  fun addListener(listener: JupyterChangeListener, parentDisposable: Disposable) {
    listeners += listener to parentDisposable
  }

  fun removeListeners(parentDisposable: Disposable) {
    listeners.removeAll { it.second === parentDisposable }
  }

  fun fire(event: Any) = listeners.toList().forEach { it.first.onChange(event) }
}

fun interface JupyterChangeListener {
  fun onChange(event: Any)
}

/** Fired after cells are inserted or replaced, and when a cell is queued. */
object NotebookChanged
