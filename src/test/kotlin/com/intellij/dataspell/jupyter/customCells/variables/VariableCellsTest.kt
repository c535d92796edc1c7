/*
 * Exercises the variable cells end to end in a NotebookHost: the insert actions and their popup
 * menu, toolbar panels editing metadata, the name label's error mark, the settings popup,
 * conversion to code, and generated code. Cells are built from the registered
 * JupyterCellTypeProvider of each type, and actions are run through ActionManager after a cell is
 * selected. Swing components are found by walking a panel's component tree. A feature key is
 * switched off for one check by setting a system property of that name to false and clearing it
 * afterwards.
 */
package com.intellij.dataspell.jupyter.customCells.variables

import com.intellij.dataspell.jupyter.customCells.variables.codegen.generateCode
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.VariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.getVariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.metadata.setVariableDropdownMetadata
import com.intellij.dataspell.jupyter.customCells.variables.dropdown.utils.JUPYTER_CELL_TYPE_DROPDOWN
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.VariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.getVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.setVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.VariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.text.metadata.setVariableTextMetadata
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.VariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.checkbox.metadata.setVariableCheckboxMetadata
import com.intellij.dataspell.jupyter.customCells.variables.ui.isValidPythonIdentifier
import com.intellij.ide.plugins.PluginXml
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.jupyter.core.jupyter.nbformat.JupyterNotebook
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import host.NotebookHost
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType
import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellTypeProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.awt.image.BufferedImage
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JDialog
import javax.swing.JLabel
import javax.swing.JTextField
import javax.swing.SwingUtilities

class VariableCellsTest {
  /**
   * The order Text, Number, Checkbox, Dropdown matches the name lists zipped with it in the insert
   * test and expected in the menu test.
   */
  private val types = listOf(JUPYTER_CELL_TYPE_TEXT_FIELD, JUPYTER_CELL_TYPE_NUMBER_FIELD, JUPYTER_CELL_TYPE_CHECKBOX, JUPYTER_CELL_TYPE_DROPDOWN)

  /**
   * single fails unless exactly one registered provider has the type. The new cell starts with an
   * empty source.
   */
  private fun cellOf(type: JupyterCellType) =
    JupyterCell("", PluginXml.extensions.filterIsInstance<JupyterCellTypeProvider>().single { it.jupyterCellType == type })

  private fun host(vararg cells: JupyterCell) = NotebookHost(JupyterNotebook(cells.toList()))

  private fun NotebookHost.perform(id: String, ordinal: Int) {
    select(ordinal)
    ActionManager.getAction(id)!!.let { it.actionPerformed(event(it)) }
  }

  /**
   * Runs the action's update on a fresh event and reports the visibility that update set.
   */
  private fun NotebookHost.isShown(id: String, ordinal: Int): Boolean {
    select(ordinal)
    val action = ActionManager.getAction(id)!!
    return event(action).also { action.update(it) }.presentation.isVisible
  }

  /**
   * The property is cleared in finally even when the block or an assertion throws. It is cleared,
   * not restored to any earlier value.
   */
  private fun <T> withKeyOff(key: String, block: () -> T): T {
    System.setProperty(key, "false")
    try {
      return block()
    }
    finally {
      System.clearProperty(key)
    }
  }

  /**
   * Walks the tree depth-first and includes the component itself, placing each container before
   * its children.
   */
  private fun Component.tree(): List<Component> = listOf(this) + (this as? Container)?.components.orEmpty().flatMap { it.tree() }

  private inline fun <reified T : Component> Component.all(): List<T> = tree().filterIsInstance<T>()

  /**
   * Takes the second element of the host's row for the cell, which is the component the tests
   * search for value editors and labels.
   */
  private fun NotebookHost.panel(ordinal: Int) = rows.getValue(notebook.getCell(ordinal)).second

  /** Fills the open settings popup with [texts] and saves it. */
  private fun saveSettings(vararg texts: String) {
    // Fails unless exactly one dialog is visible, so each popup must be closed by saving before
    // the next one opens.
    val popup = Window.getWindows().filterIsInstance<JDialog>().single { it.isVisible }
    // Fields come in tree order, which is the order they were added. zip stops at the shorter
    // list, so extra texts are ignored.
    popup.all<JTextField>().zip(texts).forEach { (field, text) -> field.text = text }
    // The popup's only button is Save, and clicking it passes the field texts on and closes the
    // popup.
    popup.all<JButton>().single().doClick()
  }

  @Test
  fun `insert actions add each type above or below the selected cell, hidden when its key is off`() {
    // The notebook starts with two plain cells, and each round adds two more at ordinals 1 and 2,
    // pushing the earlier cells down.
    val host = host(JupyterCell("a = 1"), JupyterCell("b = 2"))
    for ((name, type) in listOf("Text", "Number", "Checkbox", "Dropdown").zip(types)) {
      // Inserting above ordinal 1 puts the new cell at 1 and selects it. Inserting below that cell
      // then puts the next one at 2 and moves the selection there.
      host.perform("JupyterAdd${name}CellAboveAction", 1)
      assertEquals(type, host.notebook.getCell(1).cellTypeProvider.jupyterCellType)
      assertEquals(1, host.editor.cellSelectionModel.selectedOrdinal)
      host.perform("JupyterAdd${name}CellBelowAction", 1)
      assertEquals(type, host.notebook.getCell(2).cellTypeProvider.jupyterCellType)
      assertEquals(2, host.editor.cellSelectionModel.selectedOrdinal)
      assertTrue(host.isShown("JupyterAdd${name}CellBelowAction", 0))
      // The key is built from the lowercase name, for example
      // dataspell.variable.text.cell.enabled.
      assertFalse(withKeyOff("dataspell.variable.${name.lowercase()}.cell.enabled") { host.isShown("JupyterAdd${name}CellAboveAction", 0) })
    }
  }

  @Test
  fun `variable cell menu lists the insert actions and hides with its key`() {
    val host = host(JupyterCell("a = 1"))
    // The plugin's only top-level popup group is taken as the variable cell menu.
    val menu = PluginXml.topLevelActions.filterIsInstance<ActionGroup>().single { it.isPopup }
    // Maps each child back to its registered id by identity, not by equality.
    val children = menu.getChildren(host.event(menu)).map { child -> PluginXml.actions.entries.single { it.value === child }.key }
    // The expected order is the four Below actions, then the four Above actions, each group in
    // Text, Number, Checkbox, Dropdown order.
    assertEquals(listOf("Below", "Above").flatMap { d -> listOf("Text", "Number", "Checkbox", "Dropdown").map { "JupyterAdd${it}Cell${d}Action" } }, children)
    assertTrue(host.isShown("JupyterInsertVariableCellDropdownAction", 0))
    assertFalse(withKeyOff("dataspell.variable.cells.menu.enabled") { host.isShown("JupyterInsertVariableCellDropdownAction", 0) })
  }

  @Test
  fun `toolbar panels edit the value into the metadata and hide the info label once queued`() {
    val cells = types.map(::cellOf)
    // Each cell gets a name and a start value. The number steps by 0.5, and the dropdown starts on
    // a out of [a, b].
    cells[0].setVariableTextMetadata(VariableTextMetadata("s", ""))
    setVariableNumberMetadata(cells[1], VariableNumberMetadata("n", 1.0, 0.5))
    cells[2].setVariableCheckboxMetadata(VariableCheckboxMetadata("flag", false))
    cells[3].setVariableDropdownMetadata(VariableDropdownMetadata("c", "a", listOf("a", "b")))
    val host = host(*cells.toTypedArray())
    // Typing, clicking +, ticking the box and picking index 1 change each value only through the
    // panels' listeners.
    host.panel(0).all<JTextField>().single().text = "hi"
    host.panel(1).all<JButton>().single { it.text == "+" }.doClick()
    host.panel(2).all<JCheckBox>().single().doClick()
    host.panel(3).all<JComboBox<*>>().single().selectedIndex = 1
    // A value of 1.0 plus the increment 0.5 gives 1.5, the ticked box gives True, and index 1
    // selects b.
    assertEquals(listOf("s = \"hi\"", "n = 1.5", "flag = True", "c = \"b\""), cells.map { it.generateCode() })
    // Each cell's source equals the bundle's variable cell source text.
    assertTrue(cells.all { it.source == VariablesJupyterCellsBundle.message("jupyter.custom.cell.variable.cell.source") })

    // The info label is found by its bundle text in the number cell's panel.
    val infoLabel = host.panel(1).all<JLabel>().single { it.text == VariablesJupyterCellsBundle.message("variable.cell.cell.updated.info.label") }
    host.select(1)
    host.runSelectedCell()
    // The empty invokeAndWait returns only after the events already queued on the Swing thread
    // have run, so the label update caused by running the cell is applied before the check.
    SwingUtilities.invokeAndWait {}
    assertFalse(infoLabel.isVisible)
    // A later edit through the panel shows the label again.
    host.panel(1).all<JButton>().single { it.text == "-" }.doClick()
    assertTrue(infoLabel.isVisible)
  }

  @Test
  fun `the name label marks a name that is no Python identifier`() {
    // Paints the label off screen and looks for a pure red pixel in its bottom row.
    fun hasRedMark(name: String): Boolean {
      val cell = cellOf(JUPYTER_CELL_TYPE_CHECKBOX).apply { setVariableCheckboxMetadata(VariableCheckboxMetadata(name, false)) }
      val label = host(cell).panel(0).all<JLabel>().single { it.text == name }
      label.setSize(label.preferredSize)
      val image = BufferedImage(label.width, label.height, BufferedImage.TYPE_INT_RGB)
      label.paint(image.graphics)
      return (0 until label.width).any { image.getRGB(it, label.height - 1) == Color.RED.rgb }
    }
    // A leading digit makes 2x invalid, while x2 passes.
    assertTrue(hasRedMark("2x"))
    assertFalse(hasRedMark("x2"))
    // isLetter accepts non-ASCII letters such as those in größe, and match is not in the keyword
    // set.
    assertTrue(listOf("_x", "größe", "match").all { it.isValidPythonIdentifier })
    // These are rejected for being empty, containing a hyphen, being a keyword, being None, and
    // containing a space.
    assertFalse(listOf("", "a-b", "class", "None", "a b").any { it.isValidPythonIdentifier })
  }

  @Test
  fun `settings popup renames the variable, resets a number and sets dropdown options`() {
    val number = cellOf(JUPYTER_CELL_TYPE_NUMBER_FIELD).apply { setVariableNumberMetadata(this, VariableNumberMetadata("n", 3.0, 2.0)) }
    val dropdown = cellOf(JUPYTER_CELL_TYPE_DROPDOWN).apply { setVariableDropdownMetadata(VariableDropdownMetadata("c", "b", listOf("a", "b"))) }
    val host = host(JupyterCell("a = 1"), number, dropdown)
    // The settings action is hidden on the plain code cell.
    assertFalse(host.isShown("JupyterVariableCellSettingsAction", 0))

    host.perform("JupyterVariableCellSettingsAction", 1)
    // The second field gets text that does not parse as a number. The assertion expects the value
    // 3.0 and increment 2.0 to be replaced by 0.0 and 1.0.
    saveSettings("m", "not a number")
    assertEquals(VariableNumberMetadata("m", 0.0, 1.0), getVariableNumberMetadata(number))
    host.perform("JupyterVariableCellSettingsAction", 1)
    saveSettings("m", "0.25")
    assertEquals(0.25, getVariableNumberMetadata(number)!!.incrementValue)

    host.perform("JupyterVariableCellSettingsAction", 2)
    // " b , c,, " splits into four pieces, which are trimmed and stripped of empty ones, leaving
    // [b, c]. Since b is still an option, it stays chosen.
    saveSettings("color", " b , c,, ")
    assertEquals(VariableDropdownMetadata("color", "b", listOf("b", "c")), dropdown.getVariableDropdownMetadata())
    host.perform("JupyterVariableCellSettingsAction", 2)
    // b is no longer an option, so the first option, x, becomes the value.
    saveSettings("color", "x, y")
    assertEquals("x", dropdown.getVariableDropdownMetadata()!!.variableValue)
  }

  @Test
  fun `convert to code turns a variable cell into name = value, an empty name into an empty cell`() {
    // The value holds a backslash, a double quote and a newline, and each of these must be escaped
    // in the Python literal.
    val named = cellOf(JUPYTER_CELL_TYPE_TEXT_FIELD).apply { setVariableTextMetadata(VariableTextMetadata("s", "a\\b\"c\nd")) }
    // The checkbox cell has no name.
    val host = host(JupyterCell("a = 1"), named, cellOf(JUPYTER_CELL_TYPE_CHECKBOX))
    assertFalse(host.isShown("JupyterVariableConvertToCodeAction", 0))
    assertTrue(host.isShown("JupyterVariableConvertToCodeAction", 1))

    host.perform("JupyterVariableConvertToCodeAction", 1)
    host.perform("JupyterVariableConvertToCodeAction", 2)
    // The named cell becomes the Python source s = "a\\b\"c\nd", and the unnamed checkbox cell
    // becomes an empty source.
    assertEquals(listOf("a = 1", "s = \"a\\\\b\\\"c\\nd\"", ""), host.notebook.cells.map { it.source })
    // Every cell, including the two converted ones, ends up with the CODE type.
    assertTrue(host.notebook.cells.all { it.cellTypeProvider.jupyterCellType == JupyterCellType("CODE") })
  }

  @Test
  fun `number code falls back to 0 without a value, and no code comes without a name`() {
    // With a null value and a null increment, the generated code uses 0 for the value.
    val number = cellOf(JUPYTER_CELL_TYPE_NUMBER_FIELD).apply { setVariableNumberMetadata(this, VariableNumberMetadata("x", null, null)) }
    assertEquals("x = 0", number.generateCode())
    val unnamed = types.map(::cellOf)
    host(*unnamed.toTypedArray())
    // A whitespace-only name counts as no name, even when a value is set.
    unnamed[0].setVariableTextMetadata(VariableTextMetadata(" ", "v"))
    assertEquals(listOf(null, null, null, null), unnamed.map { it.generateCode() })
    // A plain code cell has no variable provider and gives null.
    assertNull(JupyterCell("x = 1").generateCode())
  }
}
