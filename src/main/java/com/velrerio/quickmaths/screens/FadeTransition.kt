/*
 * Supplies the content transform used when the game progress changes: new content fades in while
 * the old content fades out at the same time.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.velrerio.quickmaths.model.GameProgress

object FadeTransition : (AnimatedContentTransitionScope<GameProgress>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<GameProgress>) =
        fadeIn() togetherWith fadeOut()
}
