/*
 * Lays out the result screen as one column: a banner with the message, a scrolling list of the
 * answer and steps, and two full-width buttons beneath it. Everything except the animation scope
 * is fixed at construction, so invoke takes only that scope. The list content comes from
 * resultItems, and the buttons' actions come from resultPlayAgain and resultMainMenu. The scroll
 * position lives in the caller's listState, so it lasts as long as the caller keeps that object.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrerio.quickmaths.components.Banner
import com.velrerio.quickmaths.components.CustomButton
import com.velrerio.quickmaths.model.AppViewModel

/**
 * Holds the message, list state, view model and callbacks that the result screen content reads
 * when invoke composes it.
 */
class ResultContent(
	private val msg : String,
	private val listState : LazyListState,
	private val viewModel : AppViewModel,
	private val answerLabel : String,
	private val playAgain : MutableState<Boolean>,
	private val navigateTo : (String) -> Unit
) {
	
	/**
	 * invoke has no operator modifier, so callers must write content.invoke(scope) rather than
	 * content(scope), and only from a composable.
	 */
	@Composable
	fun invoke(
		animatedVisibilityScope : AnimatedVisibilityScope
	) {
		// fillMaxHeight gives this column a bounded height, which the list's weight needs to share
		// out the space.
		Column(
			modifier = Modifier.fillMaxHeight()
		) {
			// Example for the fade below: on a list 400 px tall, the stops at 0.05 and 0.95 fade
			// the top 20 px and the bottom 20 px to transparent.
			Banner(
				msg,
				Modifier.padding(top = 32.dp),
				color = MaterialTheme.colorScheme.background
			)
			// Fades the list out at its top and bottom edges
			val listFadingEdge : Brush = Brush.verticalGradient(
				0.0f to Color.Transparent,
				0.05f to MaterialTheme.colorScheme.secondary,
				0.95f to MaterialTheme.colorScheme.secondary,
				1.0f to Color.Transparent
			)
			// weight(1f) gives the list only the height left after the banner and buttons, so a
			// long list scrolls instead of pushing the buttons off screen.
			LazyColumn(
				modifier = Modifier
					.weight(1.0f)
					.fadingEdge(listFadingEdge),
				state = listState,
				verticalArrangement = Arrangement.spacedBy(8.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				content = resultItems(
					viewModel,
					answerLabel
				)
			)
			Column(
				modifier = Modifier.padding(8.dp),
				verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom)
			) {
				// Play again receives the shared playAgain state. Main menu receives navigateTo
				// instead.
				CustomButton(
					"PLAY AGAIN",
					resultPlayAgain(viewModel, playAgain),
					Modifier.fillMaxWidth()
				)
				// Background colours set this button apart from Play again, which keeps
				// CustomButton's default colours.
				CustomButton(
					"MAIN MENU",
					resultMainMenu(viewModel, navigateTo),
					Modifier.fillMaxWidth(),
					color = MaterialTheme.colorScheme.background,
					textColor = MaterialTheme.colorScheme.onBackground
				)
			}
		}
	}
}
