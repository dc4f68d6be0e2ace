/*
 * Waits a second, shows 5 down to 1 with a low beep each second, clears the text, beeps high, then
 * enters play half a second later.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel
import kotlinx.coroutines.delay

suspend fun countdown(
    viewModel: AppViewModel
) {
    // Countdown until gameplay starts
    delay(1000)

    for (i in 5 downTo 1) {
        viewModel.gameStartCountdown = "$i"

        viewModel.playBeepLow()

        delay(1000)
    }

    viewModel.gameStartCountdown = ""

    viewModel.playBeepHigh()

    delay(500)

    viewModel.goToPlay()
}
