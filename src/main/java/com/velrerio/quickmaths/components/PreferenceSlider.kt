/*
 * Renders a titled Material slider for one preference, with dot tick marks behind the track and a
 * caller-supplied label, plus an optional sub-label, underneath. The slider is controlled: it
 * shows whatever value the caller passes in, and user drags reach the caller through
 * sliderValueChanged. Those drags are throttled by a remembered flag and a coroutine delay. A
 * private preview holds the value and label in local state and maps each snapped value to a
 * difficulty word.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.ui.theme.getLightSurface
import com.velrerio.quickmaths.ui.theme.getLightText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws steps + 2 evenly spaced dots, one for each end and one for each interior step; with steps
 * = 1 the gap is half the inset width, giving dots at the start, middle and end.
 */
@Composable
fun SliderTicks(steps:Int){
    Box (modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)){
        val density = LocalDensity.current
        // The dots are inset 10 dp from each side, so only the width between the insets is divided
        // into steps + 1 gaps.
        val drawPadding = with(density){ 10.dp.toPx()}
        val tickColor = getLightSurface(MaterialTheme.colorScheme)
        Canvas(modifier = Modifier
            .fillMaxSize()){
            val absoluteTrackWidth = (size.width-(drawPadding*2))
            val gap = absoluteTrackWidth / (steps+1)
            for (tick in 0..steps+1){
                drawCircle(color = tickColor, radius = 4.dp.toPx(), center = Offset(drawPadding+(tick*gap), size.height/2))
            }
        }
    }
}

@Composable
fun PreferenceSlider(title:String,
                     steps:Int,
                     value:Float,
                     valueRange: ClosedFloatingPointRange<Float>,
                     thumbLabel:String,
                     sliderValueChanged:(Float)->Unit,
                     modifier: Modifier = Modifier,
                     thumbSubLabel:String?=null){
    // Held across recompositions and shared by every coroutine launched from onValueChange, so it
    // gates all of them together.
    val debounce = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally){
        Text(text = title,
            modifier = Modifier
                .padding(bottom = 32.dp),
            color = getLightText(MaterialTheme.colorScheme),
            style = MaterialTheme.typography.titleMedium)
        Box (contentAlignment = Alignment.Center){
            // Tick marks drawn behind the slider track
            SliderTicks(steps = steps)
            // The thumb moves only when the caller feeds the new value back through value.
            Slider(value = value,
                onValueChange = {newValue->
                    coroutineScope.launch {
                        // Changes that arrive while the gate is closed are dropped rather than
                        // queued, so the last position of a quick drag can be skipped.
                        if(!debounce.value) {
                            sliderValueChanged(newValue)
                            debounce.value = true
                            delay(100)
                            debounce.value = false
                        }
                    }
                },
                valueRange = valueRange,
                steps = steps,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.primary,
                    activeTrackColor = getLightSurface(MaterialTheme.colorScheme),
                    inactiveTrackColor = getLightSurface(MaterialTheme.colorScheme),
                    activeTickColor = getLightSurface(MaterialTheme.colorScheme),
                    inactiveTickColor = getLightSurface(MaterialTheme.colorScheme)
                )
            )
        }
        Column (horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = thumbLabel, color = getLightText(MaterialTheme.colorScheme),
                style = MaterialTheme.typography.labelLarge)
            // The sub-label row is emitted only when a sub-label is given.
            if (thumbSubLabel != null){
                Text(text = thumbSubLabel, color = getLightText(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Preview
@Composable
private fun PreferenceSliderPreview2(){
    var value by remember { mutableFloatStateOf(45f)}
    var label by remember { mutableStateOf("Medium")}
    QuickMathsTheme {
        Surface(color = MaterialTheme.colorScheme.secondary){
            // One step over 30..60 gives exactly three positions, 30, 45 and 60, which are the
            // values the when below handles.
            PreferenceSlider(title = "Difficulty", steps = 1, value = value, valueRange = 30f..60f,
                thumbLabel = label,
                sliderValueChanged = {
                    value =it
                    when(value){
                        30f -> label = "Hard"
                        45f -> label = "Medium"
                        60f -> label = "Easy"
                    }
                })
        }
    }
}
