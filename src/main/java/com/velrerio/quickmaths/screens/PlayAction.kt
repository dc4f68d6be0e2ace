/*
 * Starts a round: it plays a click, maps the selected indices to their numbers, picks a random
 * target, moves to target generation, then launches the countdown.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayAction(
    private val viewModel: AppViewModel,
    private val getRandom: () -> Int,
    private val scope: CoroutineScope,
    private val nums: IntArray,
) : () -> Unit {
    override fun invoke() {
        viewModel.playClick()

        // Order follows the selection, so indices [2, 0] over nums [5, 8, 3] give [3, 5].
        val calculationNums = viewModel.selectedIndices.map {
            nums[it]
        }.toIntArray()

        viewModel.displayedTargetNum = getRandom()

        viewModel.goToTargetGen(
            calculationNums,
            viewModel.displayedTargetNum
        )

        scope.launch {
            countdown(viewModel)
        }
    }
}
