/*
 * A number-click handler that discards the clicked number and does nothing.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.CalculationNumber

object IgnoreNumber : (CalculationNumber) -> Unit {
    override fun invoke(number: CalculationNumber) {
    }
}
