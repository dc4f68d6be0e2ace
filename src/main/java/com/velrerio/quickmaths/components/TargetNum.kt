/*
 * Renders a number as a row of digits, each in its own AnimatedContent, so that only the digits
 * that changed slide to their new value. A remembered state holds the previous number. It is read
 * during composition and overwritten afterwards by a SideEffect, so each composition compares the
 * old and new values.
 */
package com.velrerio.quickmaths.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.velrerio.quickmaths.ui.theme.targetNum

@Composable
fun TargetNum(
    num: Int,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    // Number shown in the previous composition
    val lastNum = remember { mutableStateOf(num) }
    SideEffect { // After each successful composition, remember the current number
        lastNum.value = num
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both numbers are zero-padded to three digits and animated digit by digit
        val target = "%03d".format(num)
        // During composition this still holds the previous number. For example, going from 42 to
        // 47 gives last "042" and target "047", so only the third digit animates.
        val last = "%03d".format(lastNum.value)

        for (i in target.indices) {
            // getOrNull covers a previous number with fewer characters, such as 999 before 1000.
            val lastDigit = last.getOrNull(i)
            val char = target[i]
            // Both branches give the new digit at i. The new digit enters from below while the old
            // one leaves upward.
            AnimatedContent(
                targetState = if (lastDigit != null && lastDigit == char) last[i] else target[i],
                transitionSpec = {
                    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                },
                label = "Target digit $i"
            ) { targetCount ->
                if (color != null) {
                    // Without a color, the text takes its color from the targetNum style.
                    Text(
                        text = targetCount.toString(),
                        color = color,
                        style = MaterialTheme.typography.targetNum
                    )
                } else {
                    Text(
                        text = targetCount.toString(),
                        style = MaterialTheme.typography.targetNum
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun TargetNum_Preview() {
    TargetNum(1)
}
