/*
 * Click handler that plays a click, then appends the index unless it is already selected or six
 * are already chosen.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel

class SelectIndexAction(
    private val viewModel: AppViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.playClick()

        if (!viewModel.selectedIndices.contains(index)) {
            if (viewModel.selectedIndices.size < 6) {
                viewModel.selectedIndices += index
            }
        }
    }
}
