/*
 * Shows a modal with the step that hit the target, formatted by Calculation.toString in the
 * calculation text style. Both OK and a tap outside call dismissDialog. The dialog has no open
 * flag, so it stays up until the caller stops composing it.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.ui.theme.calculation

/** Shows the step that reached the target; dismissing it is left to the caller. */
@Composable
fun CalculationDialog(calculation: Calculation, dismissDialog: () -> Unit) {
    AlertDialog(
        onDismissRequest = dismissDialog,
        confirmButton = { TextButton(onClick = dismissDialog) { Text(text = "OK") } },
        title = { Text(text = "Target reached!") },
        text = { Text(text = calculation.toString(), style = MaterialTheme.typography.calculation) },
        shape = RoundedCornerShape(10.dp),
        containerColor = MaterialTheme.colorScheme.background
    )
}
