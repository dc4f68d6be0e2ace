/*
 * Shows a dialog that describes the game, and only while open is true. The caller owns that flag
 * and must clear it in onClose. Both the Close button and a tap outside call onClose, and nothing
 * here hides the dialog by itself.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun AboutDialog(open: Boolean, onClose: () -> Unit) {
    // When open is false nothing is composed, so the dialog keeps no state between openings.
    if (open) {
        AlertDialog(
            onDismissRequest = onClose,
            confirmButton = { TextButton(onClick = onClose) { Text(text = "Close") } },
            title = { Text(text = "About Quick Maths") },
            text = {
                Text(
                    text = "Pick six cards, then combine their numbers with + − × ÷ to reach " +
                        "the target before the timer runs out."
                )
            },
            shape = RoundedCornerShape(10.dp),
            containerColor = MaterialTheme.colorScheme.background
        )
    }
}
