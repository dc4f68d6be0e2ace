/*
 * Draws a rounded, fixed-aspect button whose text comes from an operation or a fallback label, and
 * hands that same operation back to the caller when tapped. A preview renders one such button for
 * the design view.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrerio.quickmaths.model.Operation

/**
 * The tapped operation is passed back to onClick, so one handler can serve a whole grid of these
 * buttons; a null operation is passed through as null.
 */
@Composable
fun ControlButton(
    onClick: (operation: Operation?) -> Unit,
    operation: Operation?,
    modifier: Modifier = Modifier,
    label : String? = null,
    aspectRatio: Float = 1.0f,
    color: Color = MaterialTheme.colorScheme.primary
) {

    // The operation's label wins over the label parameter, and if both are null the button shows
    // empty text.
    val text : String = operation?.label
        ?: label
        ?: ""

    // The caller's modifier comes first, then the aspect ratio, a 48 dp minimum height and rounded
    // clipping.
    Surface(
        onClick = { onClick(operation) },
        modifier = modifier
            .aspectRatio(aspectRatio)  // Maintain a square or rectangular shape
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(10.dp)),
        color = color,
    ) {
        Row (
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Text size stays at 40 sp whatever the button's size.
            Text (
                text = text,
                style = TextStyle (
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace

                )
            )
        }
    }
}

@Preview
@Composable
fun ControlButton_Preview() {
    // Because Operation.Add is given, "+" appears only if Add's own label is null.
    ControlButton (
        onClick = {},
        operation = Operation.Add,
        modifier = Modifier.width(48.dp),
        label = "+"
    )

}
