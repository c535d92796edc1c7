// Stand-in of the host IDE's API: a panel with the UI it is given.
package com.intellij.notebooks.ui

import javax.swing.JPanel
import javax.swing.plaf.PanelUI

open class SteadyUIPanel(panelUI: PanelUI) : JPanel() {
  init {
    setUI(panelUI)
  }
}
