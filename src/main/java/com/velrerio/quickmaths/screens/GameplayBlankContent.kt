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
        // forced off, while the message and response times still come from the view model.
        GameplayComponent(
            calculationNumbers = viewModel.calculationNumbers,
            numberClick = { },
            controlButtonClick = { },
            backClick = { },
            resetClick = { },
            responseTimes = viewModel.calculations,
            modifier = Modifier.fillMaxHeight(0.75f),
            num1 = null,
            operation = null,
            num2 = null,
            equalsIsError = false,
            errMsg = viewModel.calculationErrMsg,
            input = true
        )
    }
}
