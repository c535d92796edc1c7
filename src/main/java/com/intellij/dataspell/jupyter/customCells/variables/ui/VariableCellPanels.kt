package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.util.ui.JBUI
import java.awt.FlowLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

private val PYTHON_KEYWORDS = setOf(
  "False", "None", "True", "and", "as", "assert", "async", "await", "break", "class", "continue", "def", "del",
  "elif", "else", "except", "finally", "for", "from", "global", "if", "import", "in", "is", "lambda", "nonlocal",
  "not", "or", "pass", "raise", "return", "try", "while", "with", "yield",
)

/**
 * A Python identifier that is not a keyword, so it can stand on the left of `name = value`.
 */
internal val String.isValidPythonIdentifier: Boolean
  get() = isNotEmpty() && (first() == '_' || first().isLetter()) && all { it == '_' || it.isLetterOrDigit() } &&
          this !in PYTHON_KEYWORDS

/**
 * The variable's name, marked when it is no valid name, then the editors of its value.
 */
internal fun variablePanel(variableName: String?, vararg valueEditors: JComponent): JComponent =
  JPanel(FlowLayout(FlowLayout.LEFT, JBUI.scale(4), 0)).apply {
    isOpaque = false
    add(LabelWithPythonIdentifierErrorChecking(variableName ?: ""))
    add(JLabel("="))
    valueEditors.forEach { add(it) }
  }

/**
 * Calls [action] with the text after every edit.
 */
internal fun JTextField.onTextChanged(action: (String) -> Unit) {
  document.addDocumentListener(object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = action(text)
    override fun removeUpdate(e: DocumentEvent) = action(text)
    override fun changedUpdate(e: DocumentEvent) = action(text)
  })
}
