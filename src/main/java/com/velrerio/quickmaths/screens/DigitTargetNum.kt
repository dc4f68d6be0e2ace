/*
 * Renders a full-width target number built from three observed digit states.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.velrerio.quickmaths.components.TargetNum

class DigitTargetNum(
    private val digit1: State<Int>,
    private val digit2: State<Int>,
    private val digit3: State<Int>,
) {
    @Composable
    operator fun invoke() {
        // The digits are joined as text before parsing, so 0, 4 and 7 become "047" and display as
        // 47.
        TargetNum(
            "${digit1.value}${digit2.value}${digit3.value}".toInt(),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
