// Stand-in of the host IDE's API: sizes, borders and colours at a scale of 100%.
package com.intellij.util.ui

import java.awt.Color
import javax.swing.UIManager
import javax.swing.border.EmptyBorder

object JBUI {
  fun scale(size: Int): Int = size

  object Borders {
    fun emptyRight(right: Int) = EmptyBorder(0, 0, 0, right)
  }
}

object UIUtil {
  fun getLabelForeground(): Color = UIManager.getColor("Label.foreground")
}
