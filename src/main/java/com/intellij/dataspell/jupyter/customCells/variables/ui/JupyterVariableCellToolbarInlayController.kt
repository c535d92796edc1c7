/*
 * Hosts the settings UI for one variable cell by delegating to a JupyterVariableCellToolbarSupport
 * chosen from the cell type. Construction first lets the provider seed the notebook cell's
 * metadata, then asks it for a panel and places that in the centre of a transparent BorderLayout.
 * The provider and the built panel are cached, so repeat calls reuse them. An unmatched type
 * yields an empty placeholder panel.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_CHECKBOX
import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_NUMBER_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_TEXT_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.utils.JupyterVariableCellCheckboxProvider
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JUPYTER_CELL_TYPE_DROPDOWN
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JupyterVariableCellDropdownProvider
import com.intellij.dataspell.jupyter.customCells.variables.number.utils.JupyterVariableCellNumberProvider
import com.intellij.dataspell.jupyter.customCells.variables.text.utils.JupyterVariableCellTextProvider
import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.InjectedDataKeys
import com.intellij.openapi.actionSystem.UiDataProvider
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.notebooks.ui.SteadyUIPanel
import org.jetbrains.plugins.notebooks.psi.core.api.psi.NotebookCellType
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.plaf.PanelUI

/**
 * Facade panel that creates the type-specific settings UI for a variable cell.
 * Uses [JupyterVariableCellToolbarSupport] providers internally.
 */
internal class JupyterVariableCellToolbarInlayController(
  private val editor: EditorImpl,
  private val cell: EditorCell,
  private val cellType: NotebookCellType,
) : SteadyUIPanel(object : PanelUI() {}), UiDataProvider {

  // Both caches are declared above the init block, so their null initializers run before init
  // fills them; declared below it, they would be reset to null afterwards.
  private var provider: JupyterVariableCellToolbarSupport? = null
  private var builtPanel: JComponent? = null

  init {
    layout = BorderLayout()
    isOpaque = false

    initializeMetadata()
    add(buildMainPanel(), BorderLayout.CENTER)
  }

  // A no-op when the cell's interval pointer no longer resolves or when no provider matches the
  // cell type.
  fun initializeMetadata() {
    val nbCell = getNotebookCell() ?: return
    resolveProvider()?.initializeMetadata(nbCell)
  }

  fun buildMainPanel(): JComponent {
    builtPanel?.let { return it }
    // Falls back to DefaultUnsupportedPanel when no provider matches cellType, so the host always
    // gets a non-null component.
    val panel = resolveProvider()?.createPanel(editor, cell) ?: DefaultUnsupportedPanel()
    builtPanel = panel
    return panel
  }

  private fun resolveProvider(): JupyterVariableCellToolbarSupport? {
    if (provider == null) {
      // Only the four known cell types map to a provider object; any other type leaves provider
      // null, so this when is evaluated again on each call.
      provider = when (cellType) {
        JUPYTER_CELL_TYPE_CHECKBOX -> JupyterVariableCellCheckboxProvider
        JUPYTER_CELL_TYPE_DROPDOWN -> JupyterVariableCellDropdownProvider
        JUPYTER_CELL_TYPE_NUMBER_FIELD -> JupyterVariableCellNumberProvider
        JUPYTER_CELL_TYPE_TEXT_FIELD -> JupyterVariableCellTextProvider
        else -> null
      }
    }
    return provider
  }

  private fun getNotebookCell(): JupyterCell? {
    // The interval's ordinal serves as the cell index in the notebook model; null is returned when
    // the pointer no longer resolves.
    val interval = cell.intervalPointer.get() ?: return null
    val notebookFile = getNotebookFile(editor)
    return notebookFile.notebook.getCell(interval.ordinal)
  }

  // Marks the editor data keys as explicitly null, so data lookups from components inside this
  // panel do not resolve to the notebook editor.
  override fun uiDataSnapshot(sink: DataSink) {
    sink.setNull(CommonDataKeys.EDITOR)
    sink.setNull(CommonDataKeys.HOST_EDITOR)
    sink.setNull(InjectedDataKeys.EDITOR)
  }

  // Placeholder holding one empty label, shown for cell types without a provider.
  private class DefaultUnsupportedPanel : JPanel() {
    init {
      this.add(JLabel())
    }
  }
}
