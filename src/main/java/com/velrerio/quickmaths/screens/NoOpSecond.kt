package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so resetting the board has no effect.
 */
object NoOpSecond : () -> Unit {
    override fun invoke() {}
}
