/*
 * Renders a number as bold Quicksand text inside SquareCard, with a font size taken from the
 * number's length unless one is given. One overload takes a plain Int and allows a fixed size and
 * an aspect ratio. The other takes a CalculationNumber. Each chooses its SquareCard call by
 * whether onClick is null.
 */
package com.velrerio.quickmaths.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.ui.theme.quicksand

@Composable
fun NumberCard(
    number: Int,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    displayNumber: (Int) -> String = Int::toString,
    onClick: ((Int) -> Unit)? = null,
    aspectRatio: Float = 1f, // width / height
    fontSize: TextUnit? = null,
) {
    // The length is that of the decimal string, so a minus sign counts: -5 has length 2.
    val digitCount = number.toString().length
    // Keyed on the length and the override, so the size is recomputed only when either changes.
    val textSize by remember(digitCount, fontSize) {
        derivedStateOf {
            // Each character beyond two takes 4sp off a 28sp base: 200 gives 24sp and 7 gives
            // 32sp.
            fontSize ?: (28 - (digitCount - 2) * 4).sp // Scale down font size for larger numbers
        }
    }
    val textStyle = TextStyle(
        fontSize = textSize,
        fontWeight = FontWeight.Bold,
        fontFamily = quicksand
    )
    if (onClick == null) {
        SquareCard(
            displayNumber(number),
            modifier = modifier,
            color = color,
            textStyle = textStyle,
            aspectRatio = aspectRatio
        )
    } else {
        SquareCard(
            displayNumber(number),
            modifier = modifier,
            onClick = remember(onClick, number) { { onClick(number) } },
            color = color,
            textStyle = textStyle,
            aspectRatio = aspectRatio
        )
    }
}

/**
 * Uses the same sizing rule, computed on every composition, and clicks report the whole
 * CalculationNumber.
 */
@Composable
fun NumberCard(
    number: CalculationNumber,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    displayNumber: (Int) -> String = Int::toString,
    onClick: ((CalculationNumber) -> Unit)? = null,
) {
    // Scale down font size for larger numbers
    val textSize = (28 - (number.value.toString().length - 2) * 4).sp
    val textStyle = TextStyle(
        fontSize = textSize,
        fontWeight = FontWeight.Bold,
        fontFamily = quicksand
    )
    if (onClick == null) {
        SquareCard(
            displayNumber(number.value),
            modifier = modifier,
            color = color,
            textStyle = textStyle
        )
    } else {
        SquareCard(
            displayNumber(number.value),
            modifier = modifier,
            onClick = { onClick(number) },
            color = color,
            textStyle = textStyle
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun NumberCard_Preview() {
    // 200 has three digits, so 24sp, and the card is half as wide as tall.
    NumberCard(
        number = 200,
        color = MaterialTheme.colorScheme.secondary,
        onClick = {},
        aspectRatio = 0.5f
    )
}
