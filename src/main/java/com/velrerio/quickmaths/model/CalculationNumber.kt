/*
 * A board number is a value: marking it used makes a copy with used set and leaves the original
 * unchanged.
 */
package com.velrerio.quickmaths.model

/**
 * One number on the board: index is its position among the round's numbers, and a used number
 * stays in place as an empty slot.
 */
data class CalculationNumber(val index: Int, val value: Int, val used: Boolean = false) {
    fun isAvailable() = !used
}
