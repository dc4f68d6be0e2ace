package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrerio.quickmaths.components.GameplayComponent
import com.velrerio.quickmaths.model.AppViewModel

class GameplayBlankContent(private val viewModel: AppViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Same board with no operands, no operation and every click ignored. The error flag is
        // forced off, while the message and the calculations still come from the view model.
        GameplayComponent(
            calculationNumbers = viewModel.calculationNumbers,
            numberClick = { },
            operationClick = { },
            back = { },
            reset = { },
            calculations = viewModel.calculations,
            modifier = Modifier.fillMaxHeight(0.75f),
            currentNum1 = null,
            currentOp = null,
            currentNum2 = null,
            calcError = false,
            errorMsg = viewModel.calculationErrMsg,
            gameOver = true
        )
    }
}
