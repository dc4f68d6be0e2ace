/*
 * Represents one finished step. Its result is computed once, when the step is built, and toString
 * shows it, for example "75 × 3 = 225".
 */
package com.velrerio.quickmaths.model

/**
 * One step of a round. A division is only made when it comes out whole (see AppViewModel).
 */
data class Calculation(
    val num1: CalculationNumber,
    val operation: Operation,
    val num2: CalculationNumber,
) {
    /**
     * Division truncates toward zero and a zero num2 throws, so the division has to be checked
     * before the step is built.
     */
    val selectedSolution: Int = when (operation) {
        Operation.Add -> num1.value + num2.value
        Operation.Subtract -> num1.value - num2.value
        Operation.Multiply -> num1.value * num2.value
        Operation.Divide -> num1.value / num2.value
    }

    override fun toString() = "${num1.value} ${operation.label} ${num2.value} = $selectedSolution"
}
