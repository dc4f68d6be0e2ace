/*
 * Drives the tutorial with one counter, stage, which next advances. Every other member is a fixed
 * example or is derived from stage, so the tutorial can draw the game's components without running
 * a game.
 */
package com.velrerio.quickmaths.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

private val texts = arrayOf(
    "Welcome to Quick Maths! Combine six numbers with + − × ÷ to reach a target before time runs out.",
    "First pick six face-down cards: L cards are large numbers, S cards are small ones.",
    "Tap a number, an operation and another number, then press = to work it out.",
    "Each step is listed as a calculation, and its result becomes a new number you can use.",
    "Back takes away your last tap, and reset starts again from your six numbers.",
    "Reach the target before the timer runs out, or skip when you are done. Good luck!",
)

private val startNums = arrayOf(
    CalculationNumber(0, 75),
    CalculationNumber(1, 8),
    CalculationNumber(2, 3),
    CalculationNumber(3, 6),
    CalculationNumber(4, 2),
    CalculationNumber(5, 10),
)

/**
 * The example step, 75 × 3 = 225.
 */
private val firstStep = Calculation(startNums[0], Operation.Multiply, startNums[2])

/**
 * Stage 0 to 5 of the tutorial, each with the example it shows; stage 6 means it is finished.
 */
class TutorialViewModel : ViewModel() {
    var stage by mutableIntStateOf(0)

    // Once stage passes the last text, for example at stage 6, the final text keeps showing
    // instead of indexing out of range.
    val text get() = texts[stage.coerceAtMost(texts.lastIndex)]

    val selectedNums = intArrayOf(1, 3, 6, 11, 15, 20)

    // Stage 2 shows a step being entered; from stage 4 on, that step is made and a second begun.
    val calculationNums
        get() = if (stage < 4) {
            // Before stage 4 only 75 is used, as num1 of the step being entered.
            arrayOf(startNums[0].copy(used = true)) + startNums.drop(1)
        } else {
            // The step's result, 225, is added at index 6 and shown as used because it is num1 of
            // the second step, 225 + 8.
            arrayOf(
                startNums[0].copy(used = true),
                startNums[1].copy(used = true),
                startNums[2].copy(used = true),
            ) + startNums.drop(3) + CalculationNumber(6, firstStep.selectedSolution, used = true)
        }
    val calculations get() = if (stage < 4) emptyArray<Calculation>() else arrayOf(firstStep)
    // calculationNums[6] is the 225 that firstStep produced.
    val num1 get() = if (stage < 4) startNums[0] else calculationNums[6]
    val operation get() = if (stage < 4) Operation.Multiply else Operation.Add
    val num2 get() = if (stage < 4) null else startNums[1]

    val calculation = firstStep

    val timeLeft = 10

    fun next() {
        stage++
    }
}
