/*
 * Shows the playable board by binding GameplayComponent to the view model. Every callback first
 * calls a play…Click method (the operation one also for back and reset), then forwards to the
 * matching view model action. Operands, operation, error flag and message are read from the view
 * model when composed.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrerio.quickmaths.components.GameplayComponent
import com.velrerio.quickmaths.model.AppViewModel

class GameplayPlayContent(private val viewModel: AppViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike GameplayBlankContent, gameOver is not passed here, so GameplayComponent's default
        // value applies.
        GameplayComponent(
            calculationNumbers = viewModel.calculationNumbers,
            numberClick = {
                viewModel.playNumberClick()
                viewModel.numberClick(it)
            },
            operationClick = {
                viewModel.playOperationClick()
                viewModel.controlButtonClick(it)
            },
            back = {
                viewModel.playOperationClick()
                viewModel.back()
            },
            reset = {
                viewModel.playOperationClick()
                viewModel.reset()
            },
            calculations = viewModel.calculations,
            modifier = Modifier.fillMaxHeight(0.75f),
            currentNum1 = viewModel.num1?.value,
            currentOp = viewModel.operation,
            currentNum2 = viewModel.num2?.value,
            calcError = viewModel.calcError,
            errorMsg = viewModel.calculationErrMsg
        )
    }
}
