/*
 * Wraps NumberCard for choosing cards. The card's look follows isSelected, and a tap sends
 * cardIndex to one of two callbacks, so the selection list lives with the caller.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A tall card that reports its position, not its number: onSelect when it is not selected,
 * onDeselect when it is. A selected card is lifted and drawn in the primary colour.
 */
@Composable
fun SelectableNumberCard(
    number: Int,
    modifier: Modifier = Modifier,
    cardIndex: Int,
    displayCardText: (Int) -> String,
    isSelected: Boolean,
    onSelect: (Int) -> Unit,
    onDeselect: (Int) -> Unit,
    fontSize: TextUnit,
) {
    // The upward offset moves only the drawing and not the layout, so neighbouring cards do not
    // shift when one is lifted. The card never changes its own selection; it keeps its look until
    // the caller passes a new isSelected.
    NumberCard(
        number = number,
        modifier = modifier.offset(y = if (isSelected) (-12).dp else 0.dp),
        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
        displayNumber = displayCardText,
        onClick = { if (isSelected) onDeselect(cardIndex) else onSelect(cardIndex) },
        aspectRatio = 0.7f,
        fontSize = fontSize,
    )
}
