/*
 * Persists the four player settings in one preferences DataStore and exposes each one as a Flow
 * with a default, plus a suspend setter for each key. Readers such as AppViewModel and
 * MainActivity collect the flows. Writers call the setters from a coroutine, and every collector
 * then receives the new value.
 */
package com.velrerio.quickmaths.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate gives one DataStore per process for this file name. A second DataStore on the same
 * file would fail, so every instance goes through this one extension.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

private val DIFFICULTY = stringPreferencesKey("difficulty")
private val DARK_MODE = booleanPreferencesKey("dark_mode")
private val SFX = booleanPreferencesKey("sfx")
private val MUSIC = booleanPreferencesKey("music")

/**
 * The player's settings, kept across restarts: difficulty by its lower-case name, dark mode, SFX
 * and music.
 */
class DataStoreManager(context: Context) {
    private val dataStore = context.applicationContext.dataStore
    // The defaults apply until a key is first written, so a first launch reads "medium", light
    // mode, and SFX and music on.
    private val difficulty = dataStore.data.map { it[DIFFICULTY] ?: "medium" }
    private val darkMode = dataStore.data.map { it[DARK_MODE] ?: false }
    private val sfx = dataStore.data.map { it[SFX] ?: true }
    private val music = dataStore.data.map { it[MUSIC] ?: true }

    fun getDifficultyFlow(): Flow<String> = difficulty
    fun getDarkModeFlow(): Flow<Boolean> = darkMode
    fun getSFXFlow(): Flow<Boolean> = sfx
    fun getMusicFlow(): Flow<Boolean> = music

    suspend fun setDifficulty(difficulty: String) {
        dataStore.edit { it[DIFFICULTY] = difficulty }
    }

    suspend fun setDarkMode(darkMode: Boolean) {
        dataStore.edit { it[DARK_MODE] = darkMode }
    }

    suspend fun setSFX(sfx: Boolean) {
        dataStore.edit { it[SFX] = sfx }
    }

    suspend fun setMusic(music: Boolean) {
        dataStore.edit { it[MUSIC] = music }
    }
}
