/*
 * Lays out one game screen: a calculation area that fills the column's spare height sits above the
 * number and operation controls, and the click, back and reset callbacks pass straight through to
 * the controls. When gameOver becomes true, the controls slide down out of view while the
 * calculation area stays on screen. A preview renders the screen with sample numbers and a
 * calculation in progress.
 */
package com.velrerio.quickmaths.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.model.Operation
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

@Composable
fun GameplayComponent(
    calculationNumbers: Array<CalculationNumber>,
    numberClick: (num: CalculationNumber) -> Unit,
    operationClick: (op: Operation?) -> Unit,
    back: () -> Unit,
    reset: () -> Unit,
    calculations: Array<Calculation>,
    modifier: Modifier = Modifier,
    currentNum1: Int? = null,
    currentOp: Operation? = null,
    currentNum2: Int? = null,
    calcError: Boolean = false,
    errorMsg: String? = null,
    gameOver: Boolean = false
) {
    val topRow = calculationNumbers.slice(0..5).toTypedArray()
    val bottomRow = calculationNumbers.slice(6..calculationNumbers.lastIndex).toTypedArray()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Weight 1 lets the calculation box take whatever height the controls leave, so it can
        // grow once they slide away.
        CalculationBox(
            calculations,
            Modifier.weight(1f),
            currentNum1,
            currentOp,
            currentNum2,
            calcError,
            errorMsg,
        )

        // The exit lambda returns the full height, so over 2000 ms the controls move down by their
        // own height before they are removed.
        AnimatedVisibility(
            visible = !gameOver,
            exit = slideOutVertically(tween(2000)) { it }
        ) {
            // These arguments are positional, so their order must match the order of Controls'
            // parameters.
            Controls(
                calculationNumbers, operationClick, numberClick, back, reset
            )
        }
    }
}

@ThemePreview
@Composable
fun GameplayComponent_Preview() {
    val numbers: Array<CalculationNumber> = arrayOf(
        CalculationNumber(0, 10),
        CalculationNumber(2, 9),
        CalculationNumber(3, 2),
        CalculationNumber(4, 25),
        CalculationNumber(5, 50),
        CalculationNumber(6, 100),
        CalculationNumber(7, 200),
        CalculationNumber(8, 19),
    )
    QuickMathsTheme {
        // The preview shows 75 + 100 being entered, with no finished calculations.
        GameplayComponent(
            numbers, { }, {}, {}, {},
            calculations = arrayOf(),
            currentNum1 = 75,
            currentOp = Operation.Add,
            currentNum2 = 100,
            errorMsg = "Hello"
        )
    }
}
