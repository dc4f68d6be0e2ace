/*
 * Draws a square, primary-coloured arrow at any angle. It has no content description, so screen
 * readers skip it.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

/** An arrow turned clockwise by angle degrees from pointing right, so 270 points up. */
@Composable
fun Arrow(modifier: Modifier = Modifier, angle: Float) {
    // rotate turns only the drawing after aspectRatio has sized it, so the layout box stays square
    // at any angle. In a right-to-left layout the auto-mirrored icon starts out pointing left, so
    // the same angle points the other way.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(1f)
            .rotate(angle),
        tint = MaterialTheme.colorScheme.primary
    )
}
