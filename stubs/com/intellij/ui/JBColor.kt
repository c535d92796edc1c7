// Stand-in of the host IDE's API: colours.
package com.intellij.ui

import java.awt.Color

object JBColor {
  val RED: Color = Color.RED
}
