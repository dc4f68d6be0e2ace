/*
 * Holds two fixed composable lambdas that render CustomButton with click handlers that do nothing.
 */
package com.velrerio.quickmaths.components

import androidx.compose.runtime.Composable

// Default implementations of @Composable lambdas.
object ComposableSingletonsCustomButton    {

    val enabledButton: @Composable () -> Unit = @Composable {
        CustomButton(text = "Click Me", onClick = {})
    }
    /**
     * Unlike enabledButton, which leaves enabled at CustomButton's default, this passes enabled =
     * false.
     */
    val disabledButton: @Composable () -> Unit = @Composable {
        CustomButton(text = "Dark", onClick = {}, enabled = false)
    }
}
