/*
 * Runs one round on screen, driven entirely by viewModel.gameProgress. Three LaunchedEffects start
 * a new round, tick the clock during play, and move GameOver on to Result after a pause. The body
 * shows the parts for the current phase. A round starts only through the playAgain flag, which is
 * true on entry, so newGame runs before the board is drawn. The target, the answer and the result
 * message are all read from the view model on each recomposition.
 */
package com.velrerio.quickmaths.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velrerio.quickmaths.components.CountdownIndicator
import com.velrerio.quickmaths.components.QuitDialog
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.GameProgress
import com.velrerio.quickmaths.nav.NavigationItem
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * A round: card select, the target and start countdown, timed play, then the result. Back asks
 * before leaving.
 */
@Composable
fun Gameplay(navigateTo: (String) -> Unit, viewModel: AppViewModel) {
    val scope = rememberCoroutineScope()
    // Entering the screen and PLAY AGAIN both ask for a new round.
    val playAgain = remember { mutableStateOf(true) }
    var quitDialog by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val progress = viewModel.gameProgress

    // The effect is keyed on the flag, so setting it back to true restarts the effect and calls
    // newGame again. Clearing the flag inside the effect stops it from running a second time.
    LaunchedEffect(playAgain.value) {
        if (playAgain.value) {
            viewModel.newGame()
            playAgain.value = false
        }
    }
    // Counts the timed play down a second at a time; the stop without a timer counts seconds played.
    LaunchedEffect(progress, viewModel.countdownTimer) {
        // Any change of phase or timer cancels the pending delay and restarts this effect, so each
        // write to the timer schedules exactly the next tick.
        if (progress == GameProgress.Countdown) {
            delay(1000)
            // With HARD, for example, the count goes 30, 29 and on to 0, where countdownTimer's
            // setter ends play.
            viewModel.countdownTimer += if (viewModel.gameDifficulty.seconds == null) 1 else -1
        }
    }
    // The finished board stays a moment before the result.
    LaunchedEffect(progress) {
        if (progress == GameProgress.GameOver) {
            // Leaving GameOver during the two seconds cancels this delay, so Result is then not
            // set.
            delay(2000)
            viewModel.gameProgress = GameProgress.Result
        }
    }
    // Catches system back for the whole screen, so back never leaves directly. Only the dialog's
    // quit goes to the menu, and navigateTo clears the back stack on the way.
    BackHandler {
        viewModel.playPop()
        quitDialog = true
    }
    if (quitDialog) {
        QuitDialog(
            quit = {
                quitDialog = false
                navigateTo(NavigationItem.Menu.route)
            },
            dismiss = { quitDialog = false }
        )
    }
    // Nothing else is drawn until newGame has run, so the previous round's board never flashes.
    // The quit dialog above still works in that time.
    if (playAgain.value) return

    val seconds = viewModel.gameDifficulty.seconds
    // Splits the target into hundreds, tens and units, so 347 gives 3, 4 and 7. Each digit is
    // recomputed only when displayedTargetNum changes.
    val digit1 = remember { derivedStateOf { viewModel.displayedTargetNum / 100 } }
    val digit2 = remember { derivedStateOf { viewModel.displayedTargetNum / 10 % 10 } }
    val digit3 = remember { derivedStateOf { viewModel.displayedTargetNum % 10 } }
    Column(modifier = Modifier.fillMaxSize()) {
        // Skip is enabled only in Countdown, the only phase in which countdownTimer's setter ends
        // play.
        CountdownIndicator(
            countdown = viewModel.countdownTimer,
            max = seconds?.toInt() ?: 1,
            skip = SkipAction(viewModel),
            isInfinite = seconds == null,
            skipEnabled = progress == GameProgress.Countdown
        )
        // During card select there is no target yet, so the target and answer row is hidden.
        if (progress != GameProgress.CardSelect) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "TARGET", style = MaterialTheme.typography.labelLarge)
                    DigitTargetNum(digit1, digit2, digit3)()
                }
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "ANSWER", style = MaterialTheme.typography.labelLarge)
                    SolutionText(viewModel)()
                }
            }
        }
        // The lambda gets the phase being animated, which may be the old phase while it fades out,
        // so the content uses state rather than progress.
        AnimatedContent(progress, transitionSpec = FadeTransition, label = "Gameplay") { state ->
            val animatedContentScope = this
            Column {
                GameplayAnimatedContent(viewModel, viewModel.cardNumbers, getRandom, scope)(animatedContentScope, state)
            }
        }
        // These panels sit outside the animation, so they switch at once with the phase.
        // CardSelect and Result add nothing here.
        when (progress) {
            GameProgress.TargetGen -> GameplayPanel(viewModel)()
            GameProgress.Countdown -> GameplayPlayContent(viewModel)()
            GameProgress.GameOver -> GameplayBlankContent(viewModel)()
            else -> {}
        }
        val answer = viewModel.answer
        // For example, a target of 347 with an answer of 350 gives "3 away from 347". A null
        // answer means no step was made before play ended.
        val msg = when (answer) {
            null -> "No answer this round"
            viewModel.target -> "Correct! You reached ${viewModel.target}"
            else -> "${abs(viewModel.target - answer)} away from ${viewModel.target}"
        }
        // The result shows only in Result, which comes after the pause following GameOver.
        // playAgain is passed down so the play-again action can set it.
        AnimatedVisibility(visible = progress == GameProgress.Result) {
            ResultContent(
                msg,
                listState,
                viewModel,
                "Your answer: ${answer ?: "none"}. Tap a step to choose another.",
                playAgain,
                navigateTo
            ).invoke(this)
        }
    }
}
