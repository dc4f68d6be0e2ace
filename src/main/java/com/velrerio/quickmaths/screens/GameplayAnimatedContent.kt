/*
 * Renders the gameplay area for one GameProgress stage, in the shape of the content lambda that
 * AnimatedContent takes. The class is itself a composable function type over the animation scope
 * and the stage, so one instance can be passed wherever such a lambda is expected. Card selection
 * shows the numbers and the play button. The later stages read the view model's target, countdown
 * text, timer and current calculation as they recompose. The calculation dialog's dismiss callback
 * is the one place here that writes to the view model directly.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrerio.quickmaths.R
import com.velrerio.quickmaths.components.CalculationDialog
import com.velrerio.quickmaths.components.CustomCard
import com.velrerio.quickmaths.components.NumberCardLayout
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.GameProgress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the inputs shared by the stages: nums feeds both the card layout and PlayButton, while
 * getRandom and scope go only to PlayButton.
 */
class GameplayAnimatedContent(
    private val viewModel: AppViewModel,
    private val nums: IntArray,
    private val getRandom: () -> Int,
    private val scope: CoroutineScope
) : @Composable (AnimatedContentScope, GameProgress) -> Unit {
    @Composable
    override operator fun invoke(receiver: AnimatedContentScope, progress: GameProgress) {
        when (progress) {
            // New SelectIndexAction and DeselectIndexAction objects are built on each
            // recomposition, each wrapping the same viewModel. PlayButton is likewise constructed
            // and then invoked in place as a callable composable.
            GameProgress.CardSelect -> Column (
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Displays number cards
                NumberCardLayout(
                    numbers = nums,
                    addNumber = SelectIndexAction(viewModel),
                    removeNumber = DeselectIndexAction(viewModel),
                    selectedCards = viewModel.selectedIndices
                )
                // Buttons sit on a surface in the screen background colour
                Surface(color = MaterialTheme.colorScheme.background) {
                    // getRandom is handed down so the button can draw the round's target.
                    PlayButton(viewModel, getRandom, scope, nums)()
                }
            }
            // The same padded CustomCard layout appears in every later stage. Here and in the
            // final stages it shows the target, while Countdown puts the timer in it instead.
            GameProgress.TargetGen -> {
                CustomCard(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    content = {
                        Text(
                            text = viewModel.target.toString(),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                )
                // fillMaxHeight(0.75f) caps the column at three quarters of the height on offer,
                // so with 800 dp available it takes at most 600 dp.
                Column (
                    modifier = Modifier.fillMaxHeight(0.75f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Starting game in...",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // gameStartCountdown is already a string and is shown as given, so its wording
                    // comes from the view model.
                    Text(
                        text = viewModel.gameStartCountdown,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
            // Countdown shows the remaining timer value, with the calculation dialog over it when
            // one is ready.
            GameProgress.Countdown -> {
                CustomCard(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    content = {
                        Text(
                            text = viewModel.countdownTimer.toString(),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                )
                // The dialog shows only when there is a calculation and no error flag. The null
                // check also guards the !! on the next read. Dismissing sets countdownTimer to 0,
                // so the card above then reads 0.
                if (!viewModel.calcError && viewModel.currentCalculation != null) {
                    CalculationDialog(
                        calculation = viewModel.currentCalculation!!,
                        dismissDialog = {
                            viewModel.countdownTimer = 0
                        }
                    )
                }
            }
            // Result and GameOver share one branch and show only the target card, so the two
            // stages look the same here.
            GameProgress.Result,
            GameProgress.GameOver -> {
                CustomCard(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    content = {
                        Text(
                            text = viewModel.target.toString(),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                )
            }
        }
    }
}
