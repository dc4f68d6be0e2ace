/*
 * Provides the framed container that other components, such as CalculationBox, draw inside: a
 * Surface with 16dp rounded corners and a 2dp tertiary border around a column holding an optional
 * title and then the content.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A rounded, outlined card with an optional title above its content. */
@Composable
fun CustomCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    color: Color = MaterialTheme.colorScheme.tertiary,
    content: @Composable () -> Unit,
) {
    // The default fill is also tertiary, so by default the border merges into the fill. Passing
    // another color makes the border show as an outline.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = color,
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.tertiary)
    ) {
        Column {
            // With no title the content starts at the card's top edge, so callers add their own
            // padding, as CalculationBox does.
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            // content is placed in a Column, so several children stack vertically instead of
            // overlapping.
            content()
        }
    }
}
