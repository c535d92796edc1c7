// Stand-in of the host IDE's API: client property keys of toolbar actions.
package com.intellij.openapi.actionSystem.ex

object ActionUtil {
  const val SHOW_TEXT_IN_TOOLBAR = "ShowTextInToolbar"
  const val USE_SMALL_FONT_IN_TOOLBAR = "UseSmallFontInToolbar"
}
