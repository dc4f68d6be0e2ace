package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel

/**
 * Adapts viewModel.skip() to the () -> Unit callback type that components take.
 */
private class SkipAction(
    private val viewModel: AppViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.skip()
    }
}
