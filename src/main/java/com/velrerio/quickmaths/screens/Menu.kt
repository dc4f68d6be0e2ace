/*
 * Draws the title and four buttons centred over an animated background, and sends each button to a
 * route or to the About dialog. Every button first plays the click sound through the view model.
 * Play and Help write opposite values to helpClicked before they navigate, so afterwards the flag
 * tells which of the two was pressed last.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.components.AboutDialog
import com.velrerio.quickmaths.components.CustomButton
import com.velrerio.quickmaths.components.ScrollingMaths
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.nav.NavigationItem
import com.velrerio.quickmaths.ui.theme.targetNum

/** The main menu over moving calculations. PLAY goes through the tutorial until it is seen. */
@Composable
fun Menu(navigateTo: (String) -> Unit, viewModel: AppViewModel) {
    // Kept by remember across recompositions; only the About button sets it, and only the dialog's
    // onClose clears it.
    var aboutOpen by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first in the Box, so the column and the dialog paint over it.
        ScrollingMaths()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Quick Maths",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.targetNum
            )
            // Example: with tutorialViewed false the route is Tutorial, and once it is true the
            // same tap goes straight to Gameplay; helpClicked is cleared first in both cases.
            CustomButton(text = "Play", onClick = {
                viewModel.playClick()
                viewModel.helpClicked = false
                navigateTo(if (viewModel.tutorialViewed) NavigationItem.Gameplay.route else NavigationItem.Tutorial.route)
            })
            CustomButton(text = "Help", onClick = {
                viewModel.playClick()
                viewModel.helpClicked = true
                navigateTo(NavigationItem.Tutorial.route)
            })
            CustomButton(text = "Settings", onClick = {
                viewModel.playClick()
                navigateTo(NavigationItem.Settings.route)
            })
            CustomButton(text = "About", onClick = {
                viewModel.playClick()
                aboutOpen = true
            })
        }
        // Composed on every pass and told by the open flag whether to show; as the Box's last
        // child it sits above everything else.
        AboutDialog(open = aboutOpen, onClose = { aboutOpen = false })
    }
}
