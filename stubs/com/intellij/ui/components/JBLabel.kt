// Stand-in of the host IDE's API: a label.
package com.intellij.ui.components

import javax.swing.Icon
import javax.swing.JLabel

class JBLabel(text: String, icon: Icon?, horizontalAlignment: Int) : JLabel(text, icon, horizontalAlignment)
