// Stand-in of the host IDE's API: something that frees what was registered with it.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
