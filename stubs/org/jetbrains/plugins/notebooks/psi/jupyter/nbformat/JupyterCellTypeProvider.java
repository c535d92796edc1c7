// Stand-in of the host IDE's API: gives a cell its type, the header insert actions name it by, and its text.
package org.jetbrains.plugins.notebooks.psi.jupyter.nbformat;

public interface JupyterCellTypeProvider {
  JupyterCellType getJupyterCellType();

  String getCellHeader();

  String getPresentationText();
}
