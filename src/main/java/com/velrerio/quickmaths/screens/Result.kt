/*
 * Builds pieces of the result screen as plain values that ResultContent plugs into its layout: a
 * masking modifier, the list content and the two button callbacks. Each callback plays a sound
 * through the view model before it changes state or navigates.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import com.velrerio.quickmaths.components.CalculationCard
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.nav.NavigationItem

/** Keeps the content only where brush is opaque. */
fun Modifier.fadingEdge(brush: Brush) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        // The content is drawn first; DstIn then keeps it only in proportion to the brush's alpha,
        // and the offscreen layer makes that blend touch this content alone, not what lies behind
        // it.
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/** The player's answer, then the round's steps; picking a step makes its result the answer. */
fun resultItems(viewModel: AppViewModel, answerLabel: String): LazyListScope.() -> Unit = {
    item {
        Text(text = answerLabel, style = MaterialTheme.typography.titleMedium)
    }
    items(viewModel.calculations) {
        CalculationCard(calculation = it, onClick = GameplayAnswerClick(viewModel))
    }
}

/**
 * Sets the shared flag instead of navigating.
 */
fun resultPlayAgain(viewModel: AppViewModel, playAgain: MutableState<Boolean>): () -> Unit = {
    viewModel.playClick()
    playAgain.value = true
}

fun resultMainMenu(viewModel: AppViewModel, navigateTo: (String) -> Unit): () -> Unit = {
    viewModel.playPop()
    navigateTo(NavigationItem.Menu.route)
}
