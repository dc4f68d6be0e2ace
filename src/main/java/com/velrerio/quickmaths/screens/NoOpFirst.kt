package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so backspacing has no effect.
 */
object NoOpFirst : () -> Unit {
    override fun invoke() {}
}
