/*
 * Draws the base tile used for cards: a fixed aspect ratio with the text centred, drawn the same
 * way whether or not it can be clicked.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A rounded card of the given aspect ratio with its text centred; clickable when onClick is set. */
@Composable
fun SquareCard(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    color: Color = MaterialTheme.colorScheme.primary,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge,
    aspectRatio: Float = 1f,
) {
    val shape = RoundedCornerShape(10.dp)
    val content = @Composable {
        Box(contentAlignment = Alignment.Center) {
            Text(text = text, style = textStyle)
        }
    }
    // Two Surface overloads are needed because only the one taking onClick is clickable. A null
    // onClick therefore gives a card that takes no taps and shows no ripple.
    if (onClick == null) {
        // aspectRatio comes after the caller's modifier, so the caller sets the width and the
        // height follows. For example, a width of 70dp with a ratio of 0.7 gives a height of
        // 100dp.
        Surface(modifier.aspectRatio(aspectRatio), shape = shape, color = color, content = content)
    } else {
        Surface(onClick, modifier.aspectRatio(aspectRatio), shape = shape, color = color, content = content)
    }
}
