// Stand-in of the host IDE's API: icons, as blank placeholders.
package com.intellij.icons

import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

object AllIcons {
  object General {
    val Information: Icon = ImageIcon(BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))
  }
}
