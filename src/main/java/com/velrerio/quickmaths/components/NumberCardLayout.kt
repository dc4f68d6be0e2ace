/*
 * Draws a grid of 24 selectable number cards in four stacked rows: 4 large cards, then rows of 6,
 * 7 and 7 smaller ones. Each row takes a fixed slice of `numbers`, and a card's position in the
 * full array is its card index. A card counts as selected when `selectedCards` holds that index,
 * and the select and deselect callbacks go straight through to every card. Each row sits on its
 * own backing panel. Gradient overlays darken the lower edges of the first three rows, and
 * negative column spacing makes the rows overlap.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

/**
 * `numbers` needs at least 24 elements, because the last row slices up to index 23 and `slice`
 * throws for indices past the end. `selectedCards` holds global card indices (0 to 23), not card
 * values.
 */
@Composable
fun NumberCardLayout(
    numbers: IntArray,
    addNumber: (number: Int) -> Unit,
    removeNumber: (number: Int) -> Unit,
    selectedCards: IntArray,
    modifier: Modifier = Modifier,
) {
    // Cards show a size label instead of the value: anything above 10 shows "L" and everything
    // else shows "S". For example, 25 shows "L" while 10 shows "S", because the test is strict.
    val displayNumber: (Int) -> String = {
        when {
            it > 10 -> "L"
            else -> "S"
        }
    }

    // The -40dp spacing pulls each row 40dp up into the one above. The 12dp top padding on the
    // lower rows offsets part of this, so each lower row's content starts 28dp above the previous
    // row's bottom. Later children are drawn on top.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy((-40).dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // The top row has no top padding, unlike the three rows below it.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Because of the 16dp top inset, the panel starts below the row's top edge, so the
            // upper part of each card rises above the panel.
            CustomCard(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp),
            ) { }
            Row(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Slice positions equal global indices here because the range starts at 0, so
                // `index` needs no offset.
                val numberRange = 0..3
                numbers.slice(numberRange).forEachIndexed { index, number ->
                    SelectableNumberCard(
                        number = number,
                        modifier = Modifier.weight(1f),
                        cardIndex = index,
                        displayCardText = displayNumber,
                        isSelected = selectedCards.contains(index),
                        onSelect = addNumber,
                        onDeselect = removeNumber,
                        fontSize = 32.sp,
                    )
                }
            }
            // Drawn after the cards, so it covers them. It stays clear down to 85% of the height
            // and then fades to opaque black at the bottom edge.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            0.85f to Color.Transparent, 1f to Color.Black
                        )
                    )
            )
        }

        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This plain panel uses the theme background rather than `CustomCard`. It is inset
            // 16dp from the top so the cards overhang it.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp)
                    .background(color = MaterialTheme.colorScheme.background)
            )
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                val numberRange = 4..9
                // `slice` restarts indices at 0, so `numberRange.first` is added back to get the
                // global index. For example, slice position 2 becomes card 6. Both `cardIndex` and
                // the selection check must use the same offset, or highlighting would not match
                // the card that was tapped.
                numbers.slice(numberRange).forEachIndexed { index, number ->
                    SelectableNumberCard(
                        number = number,
                        modifier = Modifier.weight(1f),
                        cardIndex = index + numberRange.first,
                        displayCardText = displayNumber,
                        isSelected = selectedCards.contains(index + numberRange.first),
                        onSelect = addNumber,
                        onDeselect = removeNumber,
                        fontSize = 24.sp,
                    )
                }
            }
            // The overlay is fully clear for the top 60%, reaches 20% black at 80% and turns
            // opaque black at the bottom, which hides where the next row overlaps.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.6f to Color.Transparent,
                            0.8f to Color.Black.copy(alpha = 0.2f),
                            1f to Color.Black.copy(alpha = 1f),
                        )
                    )
            )
        }

        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp)
                    .background(color = MaterialTheme.colorScheme.background)
            )
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // This range holds 7 cards, one more than the row above, so the weighted cards
                // here come out narrower.
                val numberRange = 10..16
                numbers.slice(numberRange).forEachIndexed { index, number ->
                    SelectableNumberCard(
                        number = number,
                        modifier = Modifier.weight(1f),
                        cardIndex = index + numberRange.first,
                        displayCardText = displayNumber,
                        isSelected = selectedCards.contains(index + numberRange.first),
                        onSelect = addNumber,
                        onDeselect = removeNumber,
                        fontSize = 24.sp,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.6f to Color.Transparent,
                            0.8f to Color.Black.copy(alpha = 0.2f),
                            1f to Color.Black.copy(alpha = 1f),
                        )
                    )
            )
        }

        // The bottom row has no gradient overlay, so nothing is drawn over its cards.
        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp)
                    .background(color = MaterialTheme.colorScheme.background)
            )
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // 23 is the last index read, which sets the 24-element minimum for `numbers`.
                val numberRange = 17..23
                numbers.slice(numberRange).forEachIndexed { index, number ->
                    SelectableNumberCard(
                        number = number,
                        modifier = Modifier.weight(1f),
                        cardIndex = index + numberRange.first,
                        displayCardText = displayNumber,
                        isSelected = selectedCards.contains(index + numberRange.first),
                        onSelect = addNumber,
                        onDeselect = removeNumber,
                        fontSize = 24.sp,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun NumberCardLayout_Preview() {
    QuickMathsTheme {
        // The first four values (100, 75, 50, 25) show "L" and the remaining 20 values, all 10 or
        // less, show "S". The empty `selectedCards` leaves every card unselected.
        NumberCardLayout(
            numbers = intArrayOf(100, 75, 50, 25, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1),
            removeNumber = { },
            addNumber = { },
            selectedCards = IntArray(0),
        )
    }
}
