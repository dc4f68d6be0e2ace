/*
 * Shows a Material 3 alert dialog that asks the player to confirm quitting. Its Quit button calls
 * the caller's quit callback, while Cancel and any outside dismissal both call dismiss. A preview
 * draws the same dialog inside the app theme with callbacks that do nothing. Four string constants
 * supply all of its text.
 */
package com.velrerio.quickmaths.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme

@Preview
@Composable
fun QuitDialog_Preview() {

    // Empty lambdas let the preview render with buttons that do nothing when tapped.
    val quit = {}
    val dismiss = {}

    QuickMathsTheme {

        val shape = RoundedCornerShape(10.dp)
        // This is read inside QuickMathsTheme, so the container takes the app's background color.
        val color = MaterialTheme.colorScheme.background
        AlertDialog (
            onDismissRequest = dismiss,
            confirmButton = { TextButton (onClick = quit) { Text(text = QUIT_DIALOG_QUIT_BUTTON_LABEL) } },
            dismissButton = { TextButton (onClick = dismiss) { Text(text = QUIT_DIALOG_CANCEL_BUTTON_LABEL) } },
            title = { Text(text = QUIT_DIALOG_DIALOG_LABEL) },
            text = { Text(text = QUIT_DIALOG_TEXT) },
            shape = shape,
            containerColor = color
        )
    }
}

@Composable
fun QuitDialog(
    quit: () -> Unit,
    dismiss: () -> Unit,
) {

    val shape = RoundedCornerShape(10.dp)
    val color = MaterialTheme.colorScheme.background
    // Tapping outside or pressing back calls dismiss, just like Cancel, so only the Quit button
    // invokes quit.
    AlertDialog (
        onDismissRequest = dismiss,
        confirmButton = { TextButton (onClick = quit) { Text(text = QUIT_DIALOG_QUIT_BUTTON_LABEL) } },
        dismissButton = { TextButton (onClick = dismiss) { Text(text = QUIT_DIALOG_CANCEL_BUTTON_LABEL) } },
        title = { Text(text = QUIT_DIALOG_DIALOG_LABEL) },
        text = { Text(text = QUIT_DIALOG_TEXT) },
        shape = shape,
        containerColor = color
    )
}

/**
 * Both dialog functions share these constants, so the preview and the real dialog show the same
 * wording.
 */
const val QUIT_DIALOG_DIALOG_LABEL = "Quit game?"
const val QUIT_DIALOG_TEXT = "This round will end and its progress will be lost."
const val QUIT_DIALOG_QUIT_BUTTON_LABEL = "Quit"
const val QUIT_DIALOG_CANCEL_BUTTON_LABEL = "Cancel"
