/*
 * Draws a scrollable card with the round's working: every finished step as its toString gives it,
 * then the half-entered step built from whichever of num1, operation and num2 are set. It only
 * reads what it is given. AppViewModel decides what is current and whether a step was refused.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.model.Operation
import com.velrerio.quickmaths.ui.theme.calculation

/**
 * Lists the steps made so far, then the step being entered, in the error colour when it was
 * refused, and the error message when there is one.
 */
@Composable
fun CalculationBox(
    calculations: Array<Calculation>,
    modifier: Modifier = Modifier,
    num1: Int? = null,
    operation: Operation? = null,
    num2: Int? = null,
    calcError: Boolean = false,
    errorMsg: String? = null,
) {
    CustomCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Steps are listed in array order, which is oldest first because AppViewModel appends
            // each new step.
            calculations.forEach {
                Text(text = it.toString(), style = MaterialTheme.typography.calculation)
            }
            // Nulls are dropped before joining. For example, num1 8 with Multiply and no num2
            // gives "8 ×". With all three null the string is empty and no line is drawn.
            val current = listOfNotNull(num1, operation?.label, num2).joinToString(" ")
            if (current.isNotEmpty()) {
                Text(
                    text = current,
                    color = if (calcError) MaterialTheme.colorScheme.error else Color.Unspecified,
                    style = MaterialTheme.typography.calculation
                )
            }
            // The message and calcError are separate parameters, so the message is shown whenever
            // it is non-null, whatever calcError says.
            if (errorMsg != null) {
                Text(text = errorMsg, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
