/*
 * Draws a full-width coloured strip holding one line of centred text, with a themed preview of it.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

/**
 * The default style and colour are read from MaterialTheme when the call is made, so they follow
 * whichever theme encloses the caller; fillMaxWidth and the minimum height are appended after the
 * caller's modifier.
 */
@Composable
fun Banner(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // The strip is at least 64dp tall and grows past that when the text wraps.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp),
        color = color,
    ) {
        // Centre arrangement keeps short text vertically centred within the 64dp minimum; Start
        // alignment has no visible effect, because the Text fills the width and centres its own
        // lines.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = text,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }
}

@Preview
@Composable
fun Banner_Preview() {
    // Wrapping in the app theme makes the preview pick up the app's primary colour and titleMedium
    // style.
    QuickMathsTheme {
        Banner(
            text = "Your Score: 230",
        )
    }
}
