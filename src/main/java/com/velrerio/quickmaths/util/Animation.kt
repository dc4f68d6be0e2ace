/*
 * Holds paired enter and exit transitions. The slide offsets are the full width, so content enters
 * from the right and leaves to the left while fading.
 */
package com.velrerio.quickmaths.util

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

object Animation {
    /** Slides in from the right. */
    val enterHorizontal = slideInHorizontally { it } + fadeIn()

    /** Slides out to the left. */
    val exitHorizontal = slideOutHorizontally { -it } + fadeOut()
}
