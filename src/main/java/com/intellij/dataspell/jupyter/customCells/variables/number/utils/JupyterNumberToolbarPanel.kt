/*
 * Builds the toolbar for a number variable cell: the variable's name, then a minus button, a value
 * field and a plus button. When the field's text parses as a double, the value is written into the
 * cell's metadata and the info label is shown. The buttons only rewrite the field's text, so their
 * changes reach the metadata through that same text listener. Metadata is read again from the
 * notebook cell on each event rather than kept in the panel.
 */
package com.intellij.dataspell.jupyter.customCells.variables.number.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_NUMBER_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.VariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.getVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.getVariableNumberMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.setVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarPanelBase
import com.intellij.dataspell.jupyter.customCells.variables.ui.onTextChanged
import com.intellij.dataspell.jupyter.customCells.variables.ui.variablePanel
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.util.ui.JBUI
import java.awt.Dimension
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JTextField

/**
 * Width in unscaled pixels; JBUI.scale adjusts it to the screen's scaling.
 */
private const val TEXT_WIDTH = 40

/**
 * The variable's name, a field for its value and buttons that step it by the increment.
 */
internal class JupyterNumberToolbarPanel(editor: EditorImpl, cell: EditorCell) :
  JupyterVariableCellToolbarPanelBase(editor, cell, JUPYTER_CELL_TYPE_NUMBER_FIELD) {
  override fun initializeMetadata() {
    getNotebookCell()?.let(JupyterVariableCellNumberProvider::initializeMetadata)
  }

  override fun getMetadata(): VariableNumberMetadata? = getNotebookCell()?.let(::getVariableNumberMetadata)

  /**
   * A cell counts as new while no name is stored, and also when metadata is missing, because
   * isNullOrBlank treats null as blank.
   */
  override fun isNewVariableCell(): Boolean = getMetadata()?.variableName.isNullOrBlank()

  override fun buildMainPanel(): JComponent {
    val metadata = getVariableNumberMetadataOrDefault(notebook.getCell(cell.interval.ordinal))
    // A missing value shows as 0.0, and Double.toString renders a stored 5 as "5.0".
    val numberField = JTextField((metadata.variableValue ?: 0.0).toString())
    numberField.preferredSize = Dimension(JBUI.scale(TEXT_WIDTH), numberField.preferredSize.height)
    numberField.onTextChanged { text ->
      val value = text.toDoubleOrNull() ?: return@onTextChanged
      getNotebookCell()?.let { setVariableNumberMetadata(it, getVariableNumberMetadataOrDefault(it).copy(variableValue = value)) }
      infoLabel.isVisible = true
    }
    val stepButtons = listOf("-" to -1, "+" to 1).map { (text, sign) ->
      JButton(text).apply {
        addActionListener {
          // The increment is read at click time, so a change made in the settings popup applies
          // without rebuilding the panel; a missing increment steps by 1.0.
          val increment = getMetadata()?.incrementValue ?: 1.0
          // Unparseable text counts as 0.0. For example, text "2.0" with increment 0.5 and the
          // minus button gives "1.5".
          numberField.text = ((numberField.text.toDoubleOrNull() ?: 0.0) + sign * increment).toString()
        }
      }
    }
    return variablePanel(metadata.variableName, stepButtons[0], numberField, stepButtons[1])
  }
}
