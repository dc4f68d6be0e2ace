/*
 * Runs the whole app under Robolectric on a 400 by 800 dp screen with native graphics, driving it
 * through Compose test finders and reading the activity's AppViewModel to check state. openRound
 * sets the difficulty, marks the tutorial seen and presses PLAY to reach card select. pickCards
 * turns wanted values into taps on face-down cards, and tap clicks the one clickable node with a
 * given text. One test plays a round through to the result and back to card select; the other
 * times the countdown and checks that quitting halts it.
 */
package com.velrerio.quickmaths

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.GameProgress
import com.velrerio.quickmaths.model.WHOLE_NUMBERS_ONLY
import com.velrerio.quickmaths.screens.Difficulty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameplayTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * ViewModelProvider on the activity returns the instance stored for it, so every read gives
     * the same object.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    /** From the menu to card select, the tutorial already seen. */
    private fun openRound(difficulty: Difficulty) {
        rule.runOnUiThread {
            viewModel.setDifficulty(difficulty)
            viewModel.tutorialViewed = true
        }
        // Polls for up to 5000 ms, idling Compose before each check, until the difficulty reads
        // back as set.
        rule.waitUntil(5000) { rule.waitForIdle(); viewModel.gameDifficulty == difficulty }
        rule.onNodeWithText("PLAY").performClick()
    }

    /** Picks face-down cards by value: the large are shown as L, the small as S. */
    private fun pickCards(vararg values: Int) {
        val picked = mutableSetOf<Int>()
        values.forEach { value ->
            val position = viewModel.cardNumbers.indices.first { viewModel.cardNumbers[it] == value && it !in picked }
            picked += position
            if (position < 4) rule.onAllNodesWithText("L")[position].performClick()
            else rule.onAllNodesWithText("S")[position - 4].performClick()
        }
    }

    /**
     * hasClickAction skips plain text with the same label; onNode fails if more than one node
     * matches.
     */
    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    @Test
    fun roundGoesFromCardSelectThroughPlayToTheResultAndPlaysAgain() {
        openRound(Difficulty.RELAXED)
        rule.onNodeWithText("PLAY").assertIsNotEnabled()
        pickCards(100, 7, 2, 3, 5, 10)
        rule.onNodeWithText("PLAY").performClick()
        rule.mainClock.advanceTimeBy(7000)
        assertEquals(GameProgress.Countdown, viewModel.gameProgress)
        val target = viewModel.target
        assertTrue(target in 101..999)
        saveScreenshot(rule.activity, "play")

        // 7 ÷ 2 is refused; backspace removes the 2 and the error, and tapping × then yields 7 × 3
        // = 21, which 100 + 21 builds on.
        listOf("7", "÷", "2", "=").forEach(::tap)
        rule.onNodeWithText(WHOLE_NUMBERS_ONLY).assertIsDisplayed()
        rule.onNodeWithContentDescription("backspace").performClick()
        rule.onNodeWithText(WHOLE_NUMBERS_ONLY).assertDoesNotExist()
        listOf("×", "3", "=", "100", "+", "21", "=").forEach(::tap)
        rule.onNodeWithText("7 × 3 = 21").assertIsDisplayed()
        rule.onNodeWithText("100 + 21 = 121").assertIsDisplayed()

        rule.onNodeWithContentDescription("Skip").performClick()
        rule.mainClock.advanceTimeBy(3000)
        // Example: with target 150 the expected text is "29 away from 150".
        val message = if (target == 121) "Correct! You reached 121" else "${abs(target - 121)} away from $target"
        rule.onNodeWithText(message).assertIsDisplayed()
        rule.onNodeWithText("Your answer: 121. Tap a step to choose another.").assertIsDisplayed()
        saveScreenshot(rule.activity, "result")
        rule.onNodeWithText("7 × 3 = 21").performClick()
        rule.onNodeWithText("Your answer: 21. Tap a step to choose another.").assertIsDisplayed()

        rule.onNodeWithText("PLAY AGAIN").performClick()
        rule.onAllNodesWithText("L").assertCountEquals(4)
        assertEquals(0, viewModel.selectedIndices.size)
    }

    @Test
    fun timerCountsTheDifficultysSecondsAndBackAsksBeforeQuitStopsIt() {
        openRound(Difficulty.HARD)
        pickCards(100, 7, 2, 3, 5, 10)
        // The clock moves only when told, so the timer runs no further than the test says.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("PLAY").performClick()
        rule.mainClock.advanceTimeBy(7000)
        // HARD gives 30 seconds; with the clock held, two more seconds leave 28.
        assertEquals(30, viewModel.countdownTimer)
        rule.mainClock.advanceTimeBy(2000)
        assertEquals(28, viewModel.countdownTimer)
        // Sends a system back on the UI thread, then moves the clock 100 ms so the dialog can
        // appear.
        val back = {
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            rule.mainClock.advanceTimeBy(100)
        }

        back()
        rule.onNodeWithText("Quit game?").assertIsDisplayed()
        rule.onNodeWithText("Cancel").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("Quit game?").assertDoesNotExist()
        assertEquals(GameProgress.Countdown, viewModel.gameProgress)

        back()
        rule.onNodeWithText("Quit").performClick()
        rule.mainClock.advanceTimeBy(1000)
        rule.onNodeWithText("HELP").assertIsDisplayed()
        // Once the game is quit, the timer holds still for five seconds while gameProgress stays
        // Countdown.
        val left = viewModel.countdownTimer
        rule.mainClock.advanceTimeBy(5000)
        assertEquals(left, viewModel.countdownTimer)
        assertEquals(GameProgress.Countdown, viewModel.gameProgress)
    }
}
