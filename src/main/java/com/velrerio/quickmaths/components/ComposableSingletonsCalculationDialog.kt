/*
 * Holds one fixed composable lambda that shows CalculationDialog for a Calculation made of two
 * CalculationNumber values joined by Operation.Multiply. Its dismiss callback is an empty lambda.
 */
package com.velrerio.quickmaths.components

import androidx.compose.runtime.Composable
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.model.Operation

// Default implementations of @Composable lambdas.
object ComposableSingletonsCalculationDialog  {

    val multiplyDialog: @Composable () -> Unit = @Composable {
        CalculationDialog(
            calculation = Calculation(
                CalculationNumber(0, 75),
                Operation.Multiply,
                CalculationNumber(1, 50)
            ),
            dismissDialog = {})
    }
}
