/*
 * Draws a full-screen column of randomly chosen calculations that drift horizontally across the
 * screen forever, as a decorative background. The line count, each line's text and its vertical
 * offset come from Utility. They are kept with remember, so they stay fixed across recompositions.
 * Each row then gets its own endless horizontal animation from one shared infinite transition,
 * with alternating directions and randomized speeds.
 */
package com.velrerio.quickmaths.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.ui.theme.calculation
import com.velrerio.quickmaths.util.Utility

import kotlinx.coroutines.delay

/**
 * By default one line is shown per 100dp of screen height, so an 800dp-tall screen gives 8 lines.
 */
@Composable
fun ScrollingMaths(
    textColor: Color = MaterialTheme.colorScheme.tertiary,
    n : Int = LocalConfiguration.current.screenHeightDp / 100,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "ScrollingMaths")
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The offset and calculation lists are read by row index, so each must hold at least n
    // entries.
    val yOffsets = remember { mutableStateOf(Utility.getRandomOffsets(n)) }
    val calculations = remember { mutableStateOf(Utility.getRandomCalculations(n)) }
    val lineOffsets: MutableList<Animatable<Float, AnimationVector1D>> = remember {
        MutableList(n) { Animatable(-200.0f) }
    }

    LaunchedEffect(lineOffsets) {
        lineOffsets.forEach {
            delay((0..1000).random().toLong())
            it.animateTo(
                targetValue = screenWidthDp.toFloat(),
                animationSpec = infiniteRepeatable(
                    tween(5000, easing = LinearEasing),
                    RepeatMode.Restart
                )
            )
        }
    }

    // SpaceAround spreads the n rows evenly down the full height, leaving half-size gaps at the
    // top and bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        for (i in 0..<n) {
            // Each calculation is shown through its toString form, so its text depends on that
            // type's string conversion.
            val calculationText = calculations.value[i].toString()
            val thisTextStyle = MaterialTheme.typography.calculation

            // Even lines scroll left to right, odd lines right to left
            val xOffset = if (i % 2 == 0) {
                // Left-to-right rows take 6 to 9 seconds per pass, slower than the 4 to 6 seconds
                // of right-to-left rows. These random values are drawn again each time this block
                // recomposes.
                val durationMillis = (6000..9000).random()
                val delayMillis = (0..1000).random()
                // Starting at -200dp, the full width of the 200dp text box, places the text just
                // outside the left edge before it slides in.
                infiniteTransition.animateValue(
                    initialValue = (-200).dp,
                    targetValue = screenWidthDp.dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = durationMillis,
                            delayMillis = delayMillis,
                            easing = LinearEasing
                        ),
                        repeatMode = RepeatMode.Restart
                    ), label = "ScrollingMaths"
                )
            } else {
                val durationMillis = (4000..6000).random()
                val delayMillis = (0..1000).random()
                // Reversing the range makes the text enter at the right edge and move left until
                // it is fully hidden past the left edge.
                infiniteTransition.animateValue(
                    initialValue = screenWidthDp.dp,
                    targetValue = (-200).dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = durationMillis,
                            delayMillis = delayMillis,
                            easing = LinearEasing
                        ),
                        repeatMode = RepeatMode.Restart
                    ), label = "ScrollingMaths"
                )
            }

            // Only the x offset changes over time; the remembered y offset shifts the row from its
            // evenly spaced Column slot.
            Text(
                text = calculationText,
                modifier = Modifier
                    .width(200.dp)
                    .offset(xOffset.value, yOffsets.value[i]),
                color = textColor,
                textAlign = TextAlign.Center,
                style = thisTextStyle
            )
        }
    }
}

/**
 * Renders the component inside the app theme, with the default color and a line count derived from
 * the preview screen height.
 */
@Preview
@Composable
fun ScrollingMaths_Preview() {
    QuickMathsTheme {
        ScrollingMaths()
    }
}
