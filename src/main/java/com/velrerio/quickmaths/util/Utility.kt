/*
 * Holds the deck of number cards and two random helpers: offsets from -20 to 20 dp, and
 * calculation steps whose second operand is 1 to 10.
 */
package com.velrerio.quickmaths.util

import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.model.Operation

object Utility {
    /** The 24 cards: the four large numbers, then the small numbers 10 down to 1 twice. */
    val cardNumbers = intArrayOf(100, 75, 50, 25, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1)

    fun getRandomOffsets(n: Int) = List(n) { (-20..20).random().dp }

    /** n random calculations, each division coming out whole. */
    fun getRandomCalculations(n: Int) = List(n) {
        val operation = Operation.entries.random()
        val num2 = (1..10).random()
        // Division example: num2 of 4 and a multiplier of 7 give num1 of 28, so the step is 28 ÷ 4
        // = 7; the other operations draw num1 from 1 to 100.
        val num1 = if (operation == Operation.Divide) num2 * (1..10).random() else (1..100).random()
        Calculation(CalculationNumber(0, num1), operation, CalculationNumber(1, num2))
    }
}
