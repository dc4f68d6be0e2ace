/*
 * Holds one fixed composable lambda that shows AboutDialog already open, with a close callback
 * that does nothing.
 */
package com.velrerio.quickmaths.components

import androidx.compose.runtime.Composable

// Default implementations of @Composable lambdas.
object ComposableSingletonsAboutDialog   {

    val openDialog: @Composable () -> Unit = @Composable {
        AboutDialog(open = true, onClose = {})
    }
}
