package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so backspacing an operation has no effect.
 */
private object NoOpSecond : () -> Unit {
    override fun invoke() {}
}
