/*
 * Draws a two-option switch for a boolean setting: a title above a row of two buttons, with the
 * chosen button filled in the primary colour. It keeps its own copy of the state so the highlight
 * moves at once, and it calls back only when the choice actually changes.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.ui.theme.getLightText

/**
 * Two labelled halves; the left one stands for true. Picking the other half reports the new state.
 */
@Composable
fun PreferenceToggle(
    title: String,
    modifier: Modifier = Modifier,
    onToggleChange: (Boolean) -> Unit,
    initialState: Boolean,
    leftLabel: String = "ON",
    rightLabel: String = "OFF",
) {
    // The state is keyed on initialState. When the caller passes a new value, for example once the
    // stored setting has loaded, the local copy resets to it. Otherwise taps change only this
    // copy.
    var state by remember(initialState) { mutableStateOf(initialState) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = getLightText(MaterialTheme.colorScheme),
            style = MaterialTheme.typography.titleSmall
        )
        Row {
            // Each button is paired with the value it stands for, so the left one is true and the
            // right one false whatever the labels say. For example, a leftLabel of "DARK" maps to
            // true.
            listOf(true to leftLabel, false to rightLabel).forEach { (value, label) ->
                Surface(
                    selected = state == value,
                    onClick = {
                        if (state != value) {
                            // This runs only when the button not currently chosen is tapped, so
                            // tapping the chosen button reports nothing. The local state is set
                            // before the callback, so the highlight does not wait for the caller
                            // to store the value.
                            state = value
                            onToggleChange(value)
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    color = if (state == value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
