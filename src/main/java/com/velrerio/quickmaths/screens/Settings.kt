/*
 * Builds the settings screen, which reads difficulty, dark mode, SFX and music from the view
 * model's settings flows and saves each change through the view model's setters. Every control
 * plays a click before it saves. Leaving the screen, by system back or by the arrow button, plays
 * a pop and then navigates to the menu route. DifficultySlider converts between a Difficulty and
 * the slider's numeric position, in both directions.
 */
package com.velrerio.quickmaths.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.velrerio.quickmaths.components.PreferenceSlider
import com.velrerio.quickmaths.components.PreferenceToggle
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.nav.NavigationItem
import com.velrerio.quickmaths.ui.theme.QuickMathsTheme
import com.velrerio.quickmaths.ui.theme.getLightText

/**
 * Shows a Difficulty as a slider position and reports only positions that map back to a
 * Difficulty. The slider spans 0 to 3 with two steps between the ends, so the stops are 0, 1, 2
 * and 3, and the current position is the difficulty's id. The sub-label stays empty when seconds
 * is null; otherwise a value of 10 is shown as "10s".
 */
@Composable
fun DifficultySlider(difficulty: Difficulty, sliderValueChanged: (Difficulty) -> Unit){
    PreferenceSlider(
        title = "Difficulty",
        value = difficulty.id,
        steps = 2,
        valueRange = 0f..3f,
        thumbLabel = difficulty.label,
        thumbSubLabel = if (difficulty.seconds == null) "" else difficulty.seconds + "s",
        sliderValueChanged = {
            // Slider positions that don't map to a difficulty are ignored
            Difficulty.getFromID(it)?.let { it1 ->
                sliderValueChanged(it1)
            }
        }
    )
}

/**
 * Each setting is collected as state, so a change saved through the view model comes back through
 * its flow and recomposes the matching control.
 */
@Composable
fun Settings(navigateTo: (String) -> Unit, viewModel: AppViewModel) {
    // Difficulty is stored as a string. Until the flow emits, "medium" is used.
    val difficulty by viewModel.settings.getDifficultyFlow().collectAsState(initial = "medium")
    // Until the stored values arrive, the screen shows light mode with sound effects and music on.
    val darkMode by viewModel.settings.getDarkModeFlow().collectAsState(initial = false)
    val SFX by viewModel.settings.getSFXFlow().collectAsState(initial = true)
    val music by viewModel.settings.getMusicFlow().collectAsState(initial = true)
    // Mirrors the arrow button's onClick. Keep both in the same order, pop then navigate, so
    // system back and the on-screen button behave alike.
    BackHandler {
        viewModel.playPop()
        navigateTo(NavigationItem.Menu.route)
    }
    // Surface lays out its content in a Box, so the back-button column and the settings card are
    // layered on top of each other rather than stacked.
    Surface (color = Color.Transparent) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            IconButton(
                onClick = {
                    viewModel.playPop()
                    navigateTo(NavigationItem.Menu.route)
                },
                modifier = Modifier
                    .padding(8.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = getLightText(MaterialTheme.colorScheme).copy(alpha = 0.75f),
                    modifier = Modifier
                        .size(64.dp)
                )
            }
        }
        Column(modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            Column (modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.secondary,
                    shape = RoundedCornerShape(32.dp)
                )
                .border(
                    width = 4.dp,
                    color = MaterialTheme.colorScheme.tertiary,
                    shape = RoundedCornerShape(32.dp)
                )
                .padding(all = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp,Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,) {
                Text(
                    text = "Settings",
                    style = MaterialTheme.typography.titleLarge,
                    color = getLightText(MaterialTheme.colorScheme),
                )
                // A stored string that getFromString can't match falls back to MEDIUM, so an
                // unknown value still gives the slider a valid position.
                DifficultySlider(Difficulty.getFromString(difficulty) ?: Difficulty.MEDIUM) {
                    viewModel.playClick()
                    viewModel.setDifficulty(it)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // This toggle is inverted. Its state is true for light mode, so it starts from
                    // !darkMode and saves !it. If only one side is changed, the toggle and the
                    // stored theme fall out of step.
                    PreferenceToggle(title = "Theme",
                        modifier = Modifier.weight(1f),
                        onToggleChange = {
                            viewModel.playClick()
                            viewModel.setDarkMode(!it)
                       },
                        initialState = !darkMode,
                        leftLabel = "LIGHT",
                        rightLabel = "DARK"
                    )
                    // SFX and music save the toggle state as it is, unlike the theme toggle.
                    PreferenceToggle(title = "SFX",
                        modifier = Modifier.weight(1f),
                        onToggleChange = {
                            viewModel.playClick()
                            viewModel.setSFX(it)
                        },
                        initialState = SFX
                    )
                    PreferenceToggle(title = "Music",
                        modifier = Modifier.weight(1f),
                        onToggleChange = {
                            viewModel.playClick()
                            viewModel.setMusic(it)
                        },
                        initialState = music
                    )
                }
            }
        }
    }
}



/**
 * Renders Settings inside the app theme. The view model comes from viewModel() and navigation does
 * nothing.
 */
@Preview(name = "Settings")
@Composable
fun Settings_Preview(){
    QuickMathsTheme{
        Settings(navigateTo = { _ -> }, viewModel = viewModel())
    }
}
