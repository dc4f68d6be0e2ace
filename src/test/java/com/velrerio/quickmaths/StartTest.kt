/*
 * Launches the app through its launcher intent on a 400×800 dp screen with native graphics, checks
 * the four menu labels, and saves a screenshot of the menu. It then opens About and closes it
 * again. Time moves only through mainClock, so each step advances the clock explicitly before
 * checking what is shown.
 */
package com.velrerio.quickmaths

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: the manifest's launcher activity runs for three seconds, then what it shows is
 * saved as target/screenshots/start.png; then About opens from the menu and closes.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * An empty rule launches no activity of its own and attaches to the one that ActivityScenario
     * starts.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun launcherOpensTheMenuWhoseAboutOpensAndCloses() {
        // A test clock that only moves when told lets the menu's endless animation run.
        rule.mainClock.autoAdvance = false
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The intent is the one the manifest marks as the launcher, and !! fails the test if there
        // is none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            rule.mainClock.advanceTimeBy(3000)
            listOf("PLAY", "HELP", "SETTINGS", "ABOUT").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
            // onActivity hands over the live activity on the main thread for the capture.
            scenario.onActivity { saveScreenshot(it, "start") }

            rule.onNodeWithText("ABOUT").performClick()
            // Half a second of test time lets the dialog appear before it is checked, and likewise
            // it lets the dialog go after Close.
            rule.mainClock.advanceTimeBy(500)
            rule.onNodeWithText("About Quick Maths").assertIsDisplayed()
            rule.onNodeWithText("Close").performClick()
            rule.mainClock.advanceTimeBy(500)
            // assertDoesNotExist demands that the dialog has left the tree entirely, not just that
            // it is hidden.
            rule.onNodeWithText("About Quick Maths").assertDoesNotExist()
        }
    }
}
