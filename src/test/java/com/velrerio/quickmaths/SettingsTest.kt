/*
 * Checks the settings screen end to end, from stored values through the controls to an activity
 * recreation, and checks Difficulty's two lookups directly.
 */
package com.velrerio.quickmaths

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.screens.Difficulty
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 5000 ms, idling before each check, until at least one node shows the text.
     */
    private fun waitForText(text: String) = rule.waitUntil(5000) {
        rule.waitForIdle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun settingsTakeEffectAtOnceAndSurviveARestart() {
        // runBlocking waits for the writes, so the screen opens on medium, light, sound on and
        // music on.
        runBlocking {
            DataStoreManager(rule.activity).run {
                setDifficulty("medium")
                setDarkMode(false)
                setSFX(true)
                setMusic(true)
            }
        }
        rule.onNodeWithText("SETTINGS").performClick()
        waitForText("45s")
        rule.onNodeWithText("Medium").assertIsDisplayed()

        // The slider is the node offering SetProgress; value 3 is the Hard stop, which
        // getFromID(3f) maps to 30 seconds below.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        waitForText("Hard")
        rule.onNodeWithText("30s").assertIsDisplayed()
        rule.onNodeWithText("DARK").performClick()
        rule.onAllNodesWithText("OFF")[0].performClick()
        rule.onAllNodesWithText("OFF")[1].performClick()
        // Polls fresh screenshots until a pixel near the bottom-left corner shows the dark
        // background 0xFF121212, showing that the theme switched.
        rule.waitUntil(5000) { rule.waitForIdle(); saveScreenshot(rule.activity, "settings").getPixel(4, 796) == 0xFF121212.toInt() }

        // recreate rebuilds the activity, so the selections below must come from state that
        // outlives it.
        rule.activityRule.scenario.recreate()
        waitForText("Hard")
        rule.onNodeWithText("DARK").assertIsSelected()
        rule.onAllNodesWithText("OFF")[0].assertIsSelected()
        rule.onAllNodesWithText("OFF")[1].assertIsSelected()

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("HELP").assertIsDisplayed()
    }

    @Test
    fun difficultyIsFoundByStoredNameAndBySliderStop() {
        // Lookup by stored name is case-sensitive. getFromID takes stops 0 to 3, where stop 0 has
        // no seconds, and a value between two stops gives null.
        assertEquals(Difficulty.MEDIUM, Difficulty.getFromString("medium"))
        assertEquals(null, Difficulty.getFromString("Medium"))
        assertEquals(listOf(null, "60", "45", "30"), (0..3).map { Difficulty.getFromID(it.toFloat())!!.seconds })
        assertEquals(null, Difficulty.getFromID(1.5f))
    }
}
