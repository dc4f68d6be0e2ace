package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrerio.quickmaths.components.GameplayComponent
import com.velrerio.quickmaths.model.AppViewModel

class GameplayPlayContent(private val viewModel: AppViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each handler plays its click sound before forwarding the input. num1 and num2 are read
        // through ?.value, so an unset operand reaches the board as null.
        GameplayComponent(
            calculationNumbers = viewModel.calculationNumbers,
            numberClick = {
                viewModel.playNumberClick()
                viewModel.numberClick(it)
            },
            controlButtonClick = {
                viewModel.playOperationClick()
                viewModel.controlButtonClick(it)
            },
            backClick = {
                viewModel.playOperationClick()
                viewModel.back()
            },
            resetClick = {
                viewModel.playOperationClick()
                viewModel.reset()
            },
            responseTimes = viewModel.calculations,
            modifier = Modifier.fillMaxHeight(0.75f),
            num1 = viewModel.num1?.value,
            operation = viewModel.operation,
            num2 = viewModel.num2?.value,
            equalsIsError = viewModel.calcError,
            errMsg = viewModel.calculationErrMsg
        )
    }
}
