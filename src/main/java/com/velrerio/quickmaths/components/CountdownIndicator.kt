/*
 * Draws a game countdown as a horizontal bar that shrinks toward empty, with a circular skip
 * button pinned near its right end and, below it, a seconds label or "Game over!".
 * CountdownIndicator chooses the bar values and label, then passes the colour, skip callback and
 * enabled flag down to ProgressBar. ProgressBar owns the animation and stacks the bar and
 * SkipButton in one Box. Two previews show a running countdown and a finished one.
 */
package com.velrerio.quickmaths.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

@Composable
fun CountdownIndicator(
    countdown: Int,
    max: Int,
    skip: () -> Unit,
    color: Color = MaterialTheme.colorScheme.primary,
    textColor: Color = MaterialTheme.colorScheme.onBackground,
    isInfinite: Boolean = false,
    skipEnabled: Boolean = true
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(-8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Infinite mode passes equal value and max, so the bar stays full ((10 - 1) / (10 - 1) =
        // 1) and no label is drawn.
        if (isInfinite) {
            ProgressBar(10, 10, color, skip, skipEnabled)
        } else {
            // A countdown of zero or below shows "Game over!" instead of a seconds label; for
            // example, 3 shows "3s".
            val countDownString = if (countdown > 0) {
                "${countdown}s"
            } else {
                "Game over!"
            }
            ProgressBar(countdown, max, color, skip, skipEnabled)
            Text(
                countDownString, modifier = Modifier
                    .fillMaxWidth(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

@Composable
fun ProgressBar(
    value: Int,
    max: Int,
    color: Color = MaterialTheme.colorScheme.primary,
    skip: () -> Unit,
    skipEnabled: Boolean
) {
    val progress by animateFloatAsState(
        targetValue = (value - 1).toFloat() / (max - 1),
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        ),
        label = "CountdownProgress"
    )

    // The 10dp bar sits at the left, vertically centred against the taller Row that holds the
    // button.
    Box(contentAlignment = Alignment.CenterStart) {
        Box(
            Modifier
                .height(10.dp)
                .background(color = color)
                .fillMaxWidth(progress)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            SkipButton(skip, skipEnabled)
        }
    }
}

@Composable
fun SkipButton(onClick: () -> Unit, enabled: Boolean) {
    // The outer secondary-coloured circle shows as a 4dp ring around the inner primary circle.
    // Only the inner Surface takes clicks and honours enabled.
    Surface(
        shape = CircleShape, // Circular shape
        color = MaterialTheme.colorScheme.secondary, // Button background color
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.padding(4.dp),
            enabled = enabled,
            shape = CircleShape, // Circular shape
            color = MaterialTheme.colorScheme.primary, // Button background color
            content = {
                Icon(
                    Icons.Filled.SkipNext, contentDescription = "Skip", tint = Color.White,
                )
            }
        )
    }
}

@PreviewLightDark
@Composable
fun CountdownIndicator_Preview() {
    QuickMathsTheme {
        CountdownIndicator(3, 6, {})
    }
}

@PreviewLightDark
@Composable
fun CountdownIndicator_Preview2() {
    QuickMathsTheme {
        CountdownIndicator(0, 6, {})
    }
}
