/*
 * Checks, against real DataStore settings and a SoundManager under Robolectric, that a click
 * reaches the SoundPool only once SFX is on, and that music plays at start and stops once music is
 * off. Settings reach SoundManager only after main-looper work, so each check after a change waits
 * through idleUntil. The private player and pool fields are read by reflection.
 */
package com.velrerio.quickmaths

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.util.SoundManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Effects play only while SFX is on; music plays while music is on and stops when it is off. */
@RunWith(AndroidJUnit4::class)
class SoundTest {
    /**
     * Makes at most 500 tries, each draining the main looper and then testing the condition, with
     * a 10 ms sleep between tries. It returns on the first success and otherwise fails the test
     * after about five seconds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Reads a private field by its name, so renaming that field in SoundManager breaks this test
     * only when it runs.
     */
    private fun SoundManager.field(name: String) =
        SoundManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun effectsFollowSfxAndMusicStopsWhenTurnedOff() {
        // Every media source reports a 100 ms length and no preparation delay, so the shadow
        // player can prepare and start playing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = DataStoreManager(context)
        // Settings are written before SoundManager and AppViewModel are built, so both start with
        // SFX off and music on.
        runBlocking {
            settings.setSFX(false)
            settings.setMusic(true)
        }
        val sound = SoundManager(context)
        val viewModel = AppViewModel(settings, sound)
        idleUntil { (sound.field("player") as MediaPlayer?)?.isPlaying == true && !sound.sfx }
        val pool = shadowOf(sound.field("pool") as SoundPool)

        viewModel.playClick()
        assertFalse(pool.wasResourcePlayed(R.raw.click))
        viewModel.setSFX(true)
        // Waits for the flag to reach SoundManager, since a click made right after setSFX could
        // still see the old value.
        idleUntil { sound.sfx }
        viewModel.playClick()
        assertTrue(pool.wasResourcePlayed(R.raw.click))

        viewModel.setMusic(false)
        // The cast is non-null because turning music off must leave a player in place that has
        // merely stopped playing.
        idleUntil { !(sound.field("player") as MediaPlayer).isPlaying }
    }
}
