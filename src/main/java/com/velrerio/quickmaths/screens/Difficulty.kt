/*
 * Difficulty levels that can be looked up two ways: by slider position id, and by the lower-case
 * name that DataStoreManager stores.
 */
package com.velrerio.quickmaths.screens

/**
 * The four stops of the difficulty slider. seconds is the time to play, null for no timer.
 */
enum class Difficulty(val id: Float, val label: String, val seconds: String?) {
    RELAXED(0f, "Relaxed", null),
    EASY(1f, "Easy", "60"),
    MEDIUM(2f, "Medium", "45"),
    HARD(3f, "Hard", "30");

    /**
     * Both lookups return null when nothing matches, and AppViewModel turns a null name lookup
     * into MEDIUM.
     */
    companion object {
        /** By the stored lower-case name, e.g. "medium". */
        fun getFromString(name: String) = entries.find { it.name.lowercase() == name }

        /** By the slider stop. */
        fun getFromID(id: Float) = entries.find { it.id == id }
    }
}
