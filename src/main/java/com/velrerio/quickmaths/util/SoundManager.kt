/*
 * Loads six effects into a SoundPool once, at construction, and plays them by raw resource id
 * while sfx is true. Music is a separate looping MediaPlayer, created on first use and started or
 * paused by music.
 */
package com.velrerio.quickmaths.util

import android.content.Context
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.annotation.RawRes
import com.velrerio.quickmaths.R

/**
 * Short effects through a SoundPool while sfx is on, and the looping music while music is on.
 */
class SoundManager(private val context: Context) {
    private val pool = SoundPool.Builder().setMaxStreams(4).build()
    private val sounds = listOf(
        R.raw.click,
        R.raw.number_click,
        R.raw.operation_click,
        R.raw.pop,
        R.raw.beep_low,
        R.raw.beep_high,
    ).associateWith { pool.load(context, it, 1) }
    private var player: MediaPlayer? = null

    var sfx = true

    fun play(@RawRes sound: Int) {
        // getValue throws for an id outside the six loaded; a loop value of 0 plays each effect
        // once.
        if (sfx) pool.play(sounds.getValue(sound), 1f, 1f, 1, 0, 1f)
    }

    fun music(on: Boolean) {
        if (on) {
            if (player == null) {
                // If create returns null, player stays null and the next call tries again.
                player = MediaPlayer.create(context, R.raw.music)?.apply { isLooping = true }
            }
            player?.start()
        } else {
            player?.pause()
        }
    }
}
