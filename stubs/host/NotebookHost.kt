// Stand-in of the host IDE: the start. It does the host's part and no more: a window on a notebook,
// one row a cell, and a menu of the plug-in's registered actions.
package host

import com.intellij.ide.plugins.PluginXml
import com.intellij.jupyter.core.jupyter.helper.JupyterNotebookFile
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.jupyter.core.jupyter.nbformat.JupyterNotebook
import com.intellij.jupyter.core.jupyter.nbformat.NotebookChanged
import com.intellij.notebooks.visualization.ui.CellExecutionStatus
import com.intellij.notebooks.visualization.ui.CellToolbarController
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.notebooks.visualization.ui.ProgressStatus
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.UiDataProvider
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import java.awt.AWTEvent
import java.awt.BorderLayout
import java.awt.Color
import java.awt.Component
import java.awt.EventQueue
import java.awt.KeyboardFocusManager
import java.awt.Toolkit
import java.awt.event.InputEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JMenu
import javax.swing.JMenuBar
import javax.swing.JMenuItem
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingUtilities
import javax.swing.event.MenuEvent
import javax.swing.event.MenuListener

class NotebookHost(val notebook: JupyterNotebook) {
  val editor = EditorImpl(Project(), JupyterNotebookFile(notebook))
  /** Each shown cell's editor cell and row. */
  val rows = mutableMapOf<JupyterCell, Pair<EditorCell, JComponent>>()
  private val cellList = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  val frame = JFrame("Notebook")

  init {
    notebook.listeners.changeListeners.addListener({ if (it is NotebookChanged) showCells() }, Disposable {})
    val menu = JMenu("Cell")
    menu.addMenuListener(object : MenuListener {
      override fun menuSelected(e: MenuEvent) {
        // Groups that are not popups are left out of the menu with all their children, whereas the
        // IDE puts such a group's children inline in the menu.
        fillMenu(menu, PluginXml.topLevelActions.filter { it !is ActionGroup || it.isPopup })
        menu.addSeparator()
        menu.add(JMenuItem("Run").apply { addActionListener { runSelectedCell() } })
      }

      override fun menuDeselected(e: MenuEvent) {}

      override fun menuCanceled(e: MenuEvent) {}
    })
    // A closed popup may have changed the selected cell's settings: its row is made anew.
    Toolkit.getDefaultToolkit().addAWTEventListener({
      if (it.id == WindowEvent.WINDOW_CLOSED && it.source is JDialog) {
        notebook.getCellOrNull(editor.cellSelectionModel.selectedOrdinal)?.let { cell -> rows.remove(cell)?.first?.dispose() }
        showCells()
      }
    }, AWTEvent.WINDOW_EVENT_MASK)
    frame.jMenuBar = JMenuBar().apply { add(menu) }
    frame.contentPane.add(JScrollPane(JPanel(BorderLayout()).apply { add(cellList, BorderLayout.NORTH) }))
    frame.setSize(720, 480)
    frame.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
    showCells()
  }

  /** The event of [action]: the editor's data, less what a focused [UiDataProvider] sets null. */
  fun event(action: AnAction, inputEvent: InputEvent? = null): AnActionEvent {
    val nulls = mutableSetOf<DataKey<*>>()
    val sink = object : DataSink {
      override fun <T> setNull(key: DataKey<T>) {
        nulls += key
      }
    }
    generateSequence(KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner as Component?) { it.parent }
      .filterIsInstance<UiDataProvider>().forEach { it.uiDataSnapshot(sink) }
    val context = object : DataContext {
      @Suppress("UNCHECKED_CAST")
      override fun <T> getData(key: DataKey<T>): T? = if (key in nulls) null else editor as T
    }
    // Only the template's text is copied, so enabled and visible start true on each event, whereas
    // the IDE starts an event's presentation as a copy of the whole template.
    return AnActionEvent(context, Presentation().apply { text = action.templatePresentation.text }, inputEvent)
  }

  fun select(ordinal: Int) {
    editor.cellSelectionModel.selectedOrdinal = ordinal
    showCells()
  }

  /** Marks the selected cell queued, all that the plug-in sees of running. */
  fun runSelectedCell() {
    val cell = notebook.getCellOrNull(editor.cellSelectionModel.selectedOrdinal) ?: return
    rows[cell]?.first?.executionStatus?.set(CellExecutionStatus(ProgressStatus.QUEUED))
    notebook.changeCells {}
  }

  private fun fillMenu(menu: JMenu, actions: List<AnAction>) {
    menu.removeAll()
    for (action in actions) {
      val e = event(action)
      // Update runs on the event thread each time the menu opens, although AnAction reports BGT by
      // default, which the IDE honours by updating such actions off the event thread.
      action.update(e)
      val item = if (action is ActionGroup) JMenu().also { fillMenu(it, action.getChildren(e).toList()) }
      else JMenuItem().apply { addActionListener { action.actionPerformed(event(action, EventQueue.getCurrentEvent() as? InputEvent)) } }
      item.text = e.presentation.text
      item.isVisible = e.presentation.isVisible
      item.isEnabled = e.presentation.isEnabled
      menu.add(item)
    }
  }

  private fun showCells() {
    (rows.keys - notebook.cells.toSet()).forEach { rows.remove(it)!!.first.dispose() }
    cellList.removeAll()
    notebook.cells.forEachIndexed { ordinal, cell ->
      val row = rows.getOrPut(cell) { createRow(cell) }.second
      val mark = if (ordinal == editor.cellSelectionModel.selectedOrdinal) Color(0x3574F0) else cellList.background
      row.border = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 4, 1, 0, mark), BorderFactory.createEmptyBorder(6, 8, 6, 8))
      cellList.add(row)
    }
    cellList.revalidate()
    cellList.repaint()
  }

  /** A variable cell's row holds the panel of its registered toolbar controller; another shows its source. */
  private fun createRow(cell: JupyterCell): Pair<EditorCell, JComponent> {
    val editorCell = EditorCell(editor, cell)
    val toolbar = PluginXml.extensions.filterIsInstance<CellToolbarController>().firstNotNullOfOrNull { it.createToolbarPanel(editor, editorCell) }
    val row = JPanel(BorderLayout()).apply {
      isFocusable = true
      add(toolbar ?: JLabel("[${cell.cellTypeProvider.presentationText}]  ${cell.source}"), BorderLayout.CENTER)
      addMouseListener(object : MouseAdapter() {
        override fun mousePressed(e: MouseEvent) {
          select(notebook.cells.indexOf(cell))
          requestFocusInWindow()
        }
      })
    }
    return editorCell to row
  }
}

fun main() = SwingUtilities.invokeLater {
  val cells = listOf(JupyterCell("import math"), JupyterCell("radius = 2"), JupyterCell("print(math.pi * radius ** 2)"))
  NotebookHost(JupyterNotebook(cells)).frame.isVisible = true
}
