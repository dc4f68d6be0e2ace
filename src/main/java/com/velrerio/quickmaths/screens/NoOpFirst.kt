package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so backspacing a number has no effect.
 */
private object NoOpFirst : () -> Unit {
    override fun invoke() {}
}
