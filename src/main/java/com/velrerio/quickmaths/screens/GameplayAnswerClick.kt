/*
 * Answer click handler: triggers the view model's number click, then submits the answer through
 * calculationAnswer.
 */
package com.velrerio.quickmaths.screens

import com.velrerio.quickmaths.model.AppViewModel

class GameplayAnswerClick(private val viewModel: AppViewModel): (Int) -> Unit {

    override fun invoke(answer: Int) {
        viewModel.playNumberClick()
        viewModel.calculationAnswer(answer)
    }
}
