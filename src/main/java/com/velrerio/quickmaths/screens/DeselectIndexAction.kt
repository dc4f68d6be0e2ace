/*
 * Click handler that plays a click, then removes every occurrence of the given index from the view
 * model's selected indices.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel

class DeselectIndexAction(
    private val viewModel: AppViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.playClick()

        viewModel.selectedIndices = viewModel.selectedIndices
            .filter { it != index }
            .toIntArray()
    }
}
