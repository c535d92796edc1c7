/*
 * Label that draws a red wavy underline under its text whenever the text fails
 * isValidPythonIdentifier.
 */
package com.intellij.dataspell.jupyter.customCells.variables.ui

import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import java.awt.Graphics
import javax.swing.JLabel
import org.jetbrains.annotations.Nls

internal class LabelWithPythonIdentifierErrorChecking(@Nls text: String) : JLabel(text) {
  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)

    if (!text.isValidPythonIdentifier) {
      g.color = JBColor.RED

      // At scale 1, step is 4, so each pass draws from (0,h-2) to (2,h) to (4,h-2), and x then
      // advances by 4 until it reaches the width.
      val y = height - 2
      val step = JBUI.scale(4)
      var x = 0
      while (x < width) {
        g.drawLine(x, y, x + step / 2, y + 2)
        g.drawLine(x + step / 2, y + 2, x + step, y)
        x += step
      }
    }
  }
}
