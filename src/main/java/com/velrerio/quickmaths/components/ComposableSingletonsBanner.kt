/*
 * Holds one fixed composable lambda that renders Banner with the constant text "Correct!" and no
 * other arguments.
 */
package com.velrerio.quickmaths.components

import androidx.compose.runtime.Composable

// Default implementations of @Composable lambdas.
object ComposableSingletonsBanner  {

    val correctBanner: @Composable () -> Unit = @Composable {
        Banner(text = "Correct!")
    }
}
