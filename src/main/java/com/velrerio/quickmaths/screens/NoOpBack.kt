/*
 * One shared, stateless instance serves wherever a zero-argument callback is required.
 */
package com.velrerio.quickmaths.screens

/**
 * Does nothing; GameplayPanel passes it so backspacing has no effect.
 */
object NoOpBack : () -> Unit {
    override fun invoke() {}
}
