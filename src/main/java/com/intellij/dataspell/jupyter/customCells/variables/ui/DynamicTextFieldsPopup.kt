package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import java.awt.BorderLayout
import java.awt.Color
import java.awt.Component
import java.awt.GridLayout
import java.awt.Point
import java.awt.event.ActionListener
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.JButton
import javax.swing.JDialog
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.SwingUtilities
import javax.swing.border.CompoundBorder
import javax.swing.border.EmptyBorder
import javax.swing.border.LineBorder

/**
 * Shows a popup with one labelled text field a descriptor (label, initial text). Save, or Enter in a
 * field, passes the texts to [onSave] in the same order and closes it. It opens at the screen [point]
 * when given, else under [panel], and closes unsaved when it loses the focus.
 */
fun showDynamicTextFieldsPopup(
  fieldDescriptors: List<Pair<String, String>>,
  onSave: (List<String>) -> Unit,
  panel: Component?,
  point: Point?,
) {
  val popup = JDialog(panel?.let { SwingUtilities.getWindowAncestor(it) })
  val fields = fieldDescriptors.map { JTextField(it.second, 20) }
  val save = ActionListener {
    onSave(fields.map { it.text })
    popup.dispose()
  }
  val grid = JPanel(GridLayout(0, 2, 4, 4))
  fieldDescriptors.zip(fields).forEach { (descriptor, field) ->
    grid.add(JLabel(descriptor.first))
    grid.add(field.apply { addActionListener(save) })
  }
  popup.contentPane = JPanel(BorderLayout(4, 4)).apply {
    border = CompoundBorder(LineBorder(Color.GRAY), EmptyBorder(8, 8, 8, 8))
    add(grid, BorderLayout.CENTER)
    add(JButton(VariablesJupyterCellsBundle.message("jupyter.custom.cell.settings.save.button")).apply { addActionListener(save) }, BorderLayout.SOUTH)
  }
  popup.isUndecorated = true
  popup.addWindowFocusListener(object : WindowAdapter() {
    override fun windowLostFocus(e: WindowEvent) = popup.dispose()
  })
  popup.pack()
  val location = point ?: panel?.takeIf { it.isShowing }?.let { Point(it.locationOnScreen.x, it.locationOnScreen.y + it.height) }
  if (location != null) popup.location = location else popup.setLocationRelativeTo(null)
  popup.isVisible = true
}
