/*
 * Abstract base for variable-cell settings panels. Construction initializes metadata and
 * overwrites the notebook cell's source with a fixed bundle message. It then builds the subclass's
 * details panel and wraps it with an info label. For a new variable cell, it focuses the details
 * panel after the current Swing event. It also registers a notebook change listener, tied to the
 * cell's lifetime, that calls onCellChanged on the event thread so subclasses can refresh.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import com.intellij.icons.AllIcons
import com.intellij.jupyter.core.jupyter.helper.getNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.jupyter.core.jupyter.nbformat.JupyterChangeListener
import com.intellij.jupyter.core.jupyter.nbformat.JupyterNotebook
import com.intellij.jupyter.core.jupyter.nbformat.NotebookChanged
import com.intellij.notebooks.ui.SteadyUIPanel
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.notebooks.visualization.ui.ProgressStatus
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.InjectedDataKeys
import com.intellij.openapi.actionSystem.UiDataProvider
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.ui.components.JBLabel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import org.jetbrains.plugins.notebooks.psi.core.api.psi.NotebookCellType
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants
import javax.swing.SwingUtilities
import javax.swing.plaf.PanelUI

internal abstract class JupyterVariableCellToolbarPanelBase(
  protected val editor: EditorImpl,
  protected val cell: EditorCell,
  protected val cellType: NotebookCellType,
) : SteadyUIPanel(object : PanelUI() {}), UiDataProvider {
  // Resolved once at construction from the editor's notebook file; every cell lookup below indexes
  // into it by interval ordinal.
  protected val notebook: JupyterNotebook = getNotebookFile(editor).notebook
  protected lateinit var infoLabel: JLabel

  init {
    layout = BorderLayout()
    isOpaque = false

    // These abstract hooks run from the base constructor, before subclass property initializers,
    // so implementations cannot rely on subclass fields being set. createInfoLabel must come
    // before createWrapperPanel, which reads the lateinit infoLabel.
    initializeMetadata()
    setCellSource()
    createInfoLabel()

    val detailsPanel = buildMainPanel()
    val wrapperPanel = createWrapperPanel(detailsPanel)

    if (isNewVariableCell()) {
      // Deferred, so the focus request happens after the wrapper has been added to this panel
      // below.
      SwingUtilities.invokeLater {
        IdeFocusManager.getInstance(editor.project).requestFocus(detailsPanel, true)
      }
    }

    add(wrapperPanel, BorderLayout.CENTER)
    setupChangeListener()
  }

  override fun uiDataSnapshot(sink: DataSink) {
    sink.setNull(CommonDataKeys.EDITOR)
    sink.setNull(CommonDataKeys.HOST_EDITOR)
    sink.setNull(InjectedDataKeys.EDITOR)
  }

  protected abstract fun initializeMetadata()

  protected abstract fun getMetadata(): Any?

  protected abstract fun isNewVariableCell(): Boolean

  protected abstract fun buildMainPanel(): JComponent

  protected fun createInfoLabel(): JLabel {
    infoLabel = JBLabel(
      VariablesJupyterCellsBundle.message("variable.cell.cell.updated.info.label"),
      AllIcons.General.Information,
      SwingConstants.LEADING,
    ).apply {
      isOpaque = false
      foreground = UIUtil.getLabelForeground()
      border = JBUI.Borders.emptyRight(10)
    }

    return infoLabel
  }

  protected fun disableInfoLabelIfCellQueued() {
    // Only hides the label; nothing in this class makes it visible again.
    if (cell.executionStatus.get().status == ProgressStatus.QUEUED) {
      infoLabel.isVisible = false
    }
  }

  open fun onCellChanged() {
    disableInfoLabelIfCellQueued()
  }

  protected fun createWrapperPanel(detailsPanel: JComponent): JPanel {
    return JPanel(BorderLayout()).apply {
      isOpaque = false
      add(detailsPanel, BorderLayout.CENTER)
      // A nested JupyterVariableCellToolbarPanelBase builds its own wrapper and label, so this
      // panel adds its label on the east side only for other details panels.
      if (detailsPanel !is JupyterVariableCellToolbarPanelBase) {
        add(JPanel(BorderLayout()).apply {
          isOpaque = false
          add(infoLabel, BorderLayout.NORTH)
        }, BorderLayout.EAST)
      }
    }
  }

  private fun setCellSource() {
    // Uses cell.interval rather than the pointer, so this expects the cell to be resolvable at
    // construction.
    val notebookCell = notebook.getCell(cell.interval.ordinal)
    notebookCell.source = VariablesJupyterCellsBundle.message("jupyter.custom.cell.variable.cell.source")
  }

  private fun setupChangeListener() {
    // Registered with the cell as parent Disposable, so the listener is removed when the cell is
    // disposed. Events other than NotebookChanged, and any that arrive after the interval pointer
    // stops resolving, are ignored; the rest reach onCellChanged later on the Swing event thread.
    notebook.listeners.changeListeners.addListener(JupyterChangeListener { event ->
      if (event !is NotebookChanged) return@JupyterChangeListener
      getIntervalPointer() ?: return@JupyterChangeListener
      SwingUtilities.invokeLater { onCellChanged() }
    }, cell as Disposable)
  }

  // Null when the interval pointer no longer resolves, so callers must handle a missing cell.
  protected fun getNotebookCell(): JupyterCell? = getIntervalPointer()?.let { notebook.getCell(it.ordinal) }

  protected fun getIntervalPointer(): NotebookCellLines.Interval? = cell.intervalPointer.get()
}
