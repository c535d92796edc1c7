/*
 * Supplies the number variable cell type: it seeds the cell's metadata, creates its toolbar panel,
 * edits its settings in a popup and turns its metadata into a line of code. The metadata is the
 * shared state. The settings popup writes the name and the increment, the panel writes the value,
 * and generateCode reads the name and the value. Code is produced only once a non-blank name is
 * stored.
 */
package com.intellij.dataspell.jupyter.customCells.variables.number.utils

import com.intellij.dataspell.jupyter.customCells.variables.JUPYTER_CELL_TYPE_NUMBER_FIELD
import com.intellij.dataspell.jupyter.customCells.variables.VariablesJupyterCellsBundle
import com.intellij.dataspell.jupyter.customCells.variables.codegen.JupyterVariableCellProvider
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.getVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.getVariableNumberMetadataOrDefault
import com.intellij.dataspell.jupyter.customCells.variables.number.metadata.setVariableNumberMetadata
import com.intellij.dataspell.jupyter.customCells.variables.settings.JupyterVariableCellSettingsProvider
import com.intellij.dataspell.jupyter.customCells.variables.ui.JupyterVariableCellToolbarSupport
import com.intellij.dataspell.jupyter.customCells.variables.ui.showDynamicTextFieldsPopup
import com.intellij.jupyter.core.jupyter.nbformat.JupyterCell
import com.intellij.notebooks.visualization.ui.EditorCell
import com.intellij.openapi.editor.impl.EditorImpl

import java.awt.Component
import java.awt.Point

import javax.swing.JComponent

import org.jetbrains.plugins.notebooks.psi.jupyter.nbformat.JupyterCellType

/**
 * Provider for the number field variable cell type.
 */
object JupyterVariableCellNumberProvider : JupyterVariableCellProvider,
    JupyterVariableCellToolbarSupport, JupyterVariableCellSettingsProvider {
    override val cellType: JupyterCellType = JUPYTER_CELL_TYPE_NUMBER_FIELD

    override fun initializeMetadata(cell: JupyterCell) {
        // Writing the defaults back stores metadata on a fresh cell, so later calls to
        // getVariableNumberMetadata find it.
        setVariableNumberMetadata(cell, getVariableNumberMetadataOrDefault(cell))
    }

    override fun createPanel(editor: EditorImpl, cell: EditorCell): JComponent {
        return JupyterNumberToolbarPanel(editor, cell)
    }

    override fun generateCode(cell: JupyterCell): String? {
        val meta = getVariableNumberMetadata(cell) ?: return null
        // A null or blank name yields no code at all.
        val name = meta.variableName?.takeIf { it.isNotBlank() } ?: return null
        // For example, name "x" and value 2.5 give "x = 2.5"; with no value the line becomes "x =
        // 0".
        val variableValue = meta.variableValue ?: 0
        return "$name = $variableValue"
    }

    override fun showSettingsPopup(cell: JupyterCell, anchorComponent: Component?, anchorPoint: Point?) {
        // Storing the defaults first gives the apply callback's ?.copy existing metadata to work
        // from.
        setVariableNumberMetadata(cell, getVariableNumberMetadataOrDefault(cell))
        val varName = getVariableNumberMetadata(cell)?.variableName ?: ""
        // The increment field shows this value through toString, so 0.5 appears as "0.5".
        val currentIncrement = getVariableNumberMetadata(cell)?.incrementValue
        val fieldDescriptors = listOf(
            (VariablesJupyterCellsBundle.message("jupyter.custom.cell.text.variable.name.label")
                    to varName),
            (VariablesJupyterCellsBundle.message("jupyter.custom.cell.text.increment.size.label")
                    to currentIncrement.toString())
        )
        showDynamicTextFieldsPopup(
            fieldDescriptors,
            { values ->
                val newName = values.getOrNull(0) ?: ""
                // Increment text that does not parse becomes 1.0. An empty name is stored as
                // given, and generateCode then skips the cell.
                val newIncrementSize = values.getOrNull(1)?.toDoubleOrNull() ?: 1.0
                // Applying new settings resets the current value
                setVariableNumberMetadata(cell, getVariableNumberMetadata(cell)?.copy(
                    variableName = newName,
                    variableValue = 0.0,
                    incrementValue = newIncrementSize
                ))
            },
            anchorComponent,
            anchorPoint
        )
    }
}
