/*
 * One shared, stateless instance fills any slot that takes a zero-argument callback.
 */
package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so resetting the board has no effect.
 */
object NoOpReset : () -> Unit {
    override fun invoke() {}
}
