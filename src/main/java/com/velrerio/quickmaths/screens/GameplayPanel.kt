/*
 * Draws the gameplay layout as a half-transparent preview of the current calculation numbers, with
 * number and operation clicks ignored and no calculations listed.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.velrerio.quickmaths.components.GameplayComponent
import com.velrerio.quickmaths.model.AppViewModel

class GameplayPanel(
    private val viewModel: AppViewModel
) {
    @Composable
    operator fun invoke() {
        // Alpha is applied before the height limit, and the panel takes three quarters of the
        // available height.
        GameplayComponent(
            calculationNumbers = viewModel.calculationNumbers,
            numberClick = IgnoreNumber,
            operationClick = IgnoreOperation,
            back = NoOpBack,
            reset = NoOpReset,
            calculations = emptyArray(),
            modifier = Modifier.alpha(0.5f).fillMaxHeight(0.75f),
        )
    }
}
