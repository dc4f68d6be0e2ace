/*
 * Renders the full-width PLAY button, enabled only during card selection once exactly six indices
 * are chosen. A click runs a PlayAction built from the same view model, random source, scope and
 * numbers.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrerio.quickmaths.components.CustomButton
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.GameProgress
import kotlinx.coroutines.CoroutineScope

class PlayButton(
    private val viewModel: AppViewModel,
    private val getRandom: () -> Int,
    private val scope: CoroutineScope,
    private val nums: IntArray,
) {
    @Composable
    operator fun invoke() {
        val playEnabled = viewModel.gameProgress == GameProgress.CardSelect
                && viewModel.selectedIndices.size == 6

        CustomButton(
            text = "PLAY",
            onClick = PlayAction(viewModel, getRandom, scope, nums),
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            enabled = playEnabled
        )
    }
}
