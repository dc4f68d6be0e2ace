/*
 * Draws a tappable card for one finished step. A tap hands the step's result, an Int, to the
 * caller rather than the step itself, which fits a callback such as
 * AppViewModel.calculationAnswer.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.ui.theme.calculation

/** One step as a card; a click reports the step's result. */
@Composable
fun CalculationCard(calculation: Calculation, onClick: (Int) -> Unit) {
    // selectedSolution is fixed when the Calculation is built, so the value reported is the one
    // the card shows after "=".
    Surface(
        onClick = { onClick(calculation.selectedSolution) },
        modifier = Modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.secondary
    ) {
        // fillMaxWidth inside the padded Surface gives every card in a list the same width,
        // however long its text is.
        Text(
            text = calculation.toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.calculation
        )
    }
}
