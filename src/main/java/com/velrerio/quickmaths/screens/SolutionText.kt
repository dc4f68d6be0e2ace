/*
 * Shows the selected solution of the most recent calculation in the target-number style.
 */
package com.velrerio.quickmaths.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.ui.theme.targetNum

class SolutionText(
    private val viewModel: AppViewModel,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = (viewModel.calculations.lastOrNull()?.selectedSolution ?: "000").toString(),
            style = MaterialTheme.typography.targetNum
        )
    }
}
