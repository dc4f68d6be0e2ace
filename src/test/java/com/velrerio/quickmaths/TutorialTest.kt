/*
 * Drives the tutorial from the main menu. When it is reached through HELP or left with Back, it
 * returns to the menu without setting tutorialViewed. When the first PLAY walks it to DONE, a
 * round follows and the flag is set. The ViewModel is looked up from the activity, so its state is
 * checked alongside the UI.
 */
package com.velrerio.quickmaths

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrerio.quickmaths.model.AppViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp")
class TutorialTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each read asks the activity's ViewModelProvider again, which returns the same AppViewModel
     * that the screens use.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[AppViewModel::class.java]

    /**
     * Five NEXT taps must land on the page whose text contains "Reach the target", where DONE ends
     * the tutorial.
     */
    private fun walkToDone() {
        repeat(5) { rule.onNodeWithText("NEXT").performClick() }
        rule.onNodeWithText("Reach the target", substring = true).assertIsDisplayed()
        rule.onNodeWithText("DONE").performClick()
    }

    @Test
    fun helpReturnsToTheMenuAndTheFirstPlayEndsInARound() {
        rule.onNodeWithText("HELP").performClick()
        walkToDone()
        rule.onNodeWithText("HELP").assertIsDisplayed()
        // Finishing the tutorial from HELP leaves tutorialViewed false, so the next PLAY still
        // begins with the tutorial.
        assertFalse(viewModel.tutorialViewed)

        rule.onNodeWithText("PLAY").performClick()
        rule.onNodeWithText("Welcome", substring = true).assertIsDisplayed()
        rule.onNodeWithText("NEXT").performClick()
        // Back must be dispatched on the UI thread, and pressing it mid-tutorial returns to the
        // menu.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("HELP").assertIsDisplayed()

        rule.onNodeWithText("PLAY").performClick()
        walkToDone()
        // Once DONE is reached from PLAY, exactly four nodes with the text L must be present, and
        // the tutorial now counts as viewed.
        rule.onAllNodesWithText("L").assertCountEquals(4)
        assertTrue(viewModel.tutorialViewed)
    }
}
