/*
 * A no-argument handler that forwards straight to the view model's skip.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel

class SkipAction(
    private val viewModel: AppViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.skip()
    }
}
