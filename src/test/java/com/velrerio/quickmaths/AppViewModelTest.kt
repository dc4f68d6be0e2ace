/*
 * Drives AppViewModel directly, with no screen, through one fixed round. setUp starts a new game,
 * hands over six chosen numbers with target 150 and enters play, so every test starts from 100, 7,
 * 2, 3, 5, 50 at positions 0 to 5. step makes one calculation as the screens would: a number, an
 * operation, a second number, then a null control to confirm. The tests cover results, refused
 * division and undo, reset, how the timer ends a round and how card selection is limited.
 */
package com.velrerio.quickmaths

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.model.AppViewModel
import com.velrerio.quickmaths.model.Calculation
import com.velrerio.quickmaths.model.CalculationNumber
import com.velrerio.quickmaths.model.GameProgress
import com.velrerio.quickmaths.model.Operation
import com.velrerio.quickmaths.model.WHOLE_NUMBERS_ONLY
import com.velrerio.quickmaths.screens.SelectIndexAction
import com.velrerio.quickmaths.util.SoundManager
import com.velrerio.quickmaths.util.Utility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The rules a round rests on, through the view model the screens drive. */
@RunWith(AndroidJUnit4::class)
class AppViewModelTest {
    private lateinit var viewModel: AppViewModel

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        viewModel = AppViewModel(DataStoreManager(context), SoundManager(context))
        viewModel.newGame()
        // Called in the order a round moves through its phases.
        viewModel.goToTargetGen(intArrayOf(100, 7, 2, 3, 5, 50), 150)
        viewModel.goToPlay()
    }

    /**
     * Positions index calculationNumbers, which grows by one with each confirmed step, so the
     * first result sits at position 6.
     */
    private fun step(first: Int, operation: Operation, second: Int) {
        viewModel.numberClick(viewModel.calculationNumbers[first])
        viewModel.controlButtonClick(operation)
        viewModel.numberClick(viewModel.calculationNumbers[second])
        viewModel.controlButtonClick(null)
    }

    @Test
    fun eachOperationGivesItsResult() {
        // With 12 and 4, the four entries in declared order give 16, 8, 48 and 3.
        val results = Operation.entries.map {
            Calculation(CalculationNumber(0, 12), it, CalculationNumber(1, 4)).selectedSolution
        }
        assertEquals(listOf(16, 8, 48, 3), results)
        assertEquals("12 × 4 = 48", Calculation(CalculationNumber(0, 12), Operation.Multiply, CalculationNumber(1, 4)).toString())
    }

    @Test
    fun aStepUsesItsNumbersAndAddsItsResult() {
        step(1, Operation.Multiply, 3)
        assertEquals("7 × 3 = 21", viewModel.calculations.single().toString())
        assertEquals(CalculationNumber(6, 21), viewModel.calculationNumbers[6])
        assertFalse(viewModel.calculationNumbers[1].isAvailable())
        assertFalse(viewModel.calculationNumbers[3].isAvailable())
        assertNull(viewModel.num1)
        assertNull(viewModel.currentCalculation)
    }

    @Test
    fun divisionThatIsNotWholeIsRefusedUntilBack() {
        // 7 ÷ 2 is 3.5, so the step is refused: the error is set, no calculation is kept and no
        // seventh number appears.
        step(1, Operation.Divide, 2)
        assertTrue(viewModel.calcError)
        assertEquals(WHOLE_NUMBERS_ONLY, viewModel.calculationErrMsg)
        assertEquals(0, viewModel.calculations.size)
        assertEquals(6, viewModel.calculationNumbers.size)

        // The first back clears only the second number and the error and keeps Divide; two more
        // clear the operation and the first number, which frees all six.
        viewModel.back()
        assertFalse(viewModel.calcError)
        assertNull(viewModel.num2)
        assertTrue(viewModel.calculationNumbers[2].isAvailable())
        assertEquals(Operation.Divide, viewModel.operation)
        viewModel.back()
        viewModel.back()
        assertNull(viewModel.operation)
        assertNull(viewModel.num1)
        assertTrue(viewModel.calculationNumbers.all { it.isAvailable() })
    }

    @Test
    fun resetReturnsToTheSixStartingNumbers() {
        step(1, Operation.Multiply, 3)
        // Picks the new 21 first, so reset must also drop a pending first number.
        viewModel.numberClick(viewModel.calculationNumbers[6])
        viewModel.reset()
        assertEquals(listOf(100, 7, 2, 3, 5, 50), viewModel.calculationNumbers.map { it.value })
        assertTrue(viewModel.calculationNumbers.all { it.isAvailable() })
        assertEquals(0, viewModel.calculations.size)
        assertNull(viewModel.num1)
    }

    @Test
    fun reachingTheTargetEndsTheRoundWhenTheTimerIsSetToZero() {
        // Reaching 150 alone leaves the round in Countdown; setting countdownTimer to 0 then ends
        // it with 150 as the answer.
        step(0, Operation.Add, 5)
        assertEquals("100 + 50 = 150", viewModel.currentCalculation.toString())
        assertEquals(GameProgress.Countdown, viewModel.gameProgress)
        viewModel.countdownTimer = 0
        assertEquals(GameProgress.GameOver, viewModel.gameProgress)
        assertEquals(150, viewModel.answer)
    }

    @Test
    fun timerRunningOutEndsPlayWithTheLastResultAsAnswer() {
        step(1, Operation.Multiply, 3)
        // Going from 1 to 0 ends the round, and the last result, 21, becomes the answer.
        viewModel.countdownTimer = 1
        assertEquals(GameProgress.Countdown, viewModel.gameProgress)
        viewModel.countdownTimer--
        assertEquals(GameProgress.GameOver, viewModel.gameProgress)
        assertEquals(21, viewModel.answer)
    }

    @Test
    fun cardSelectionIsCappedAtSixAndShufflesOnlyWithinEachSize() {
        viewModel.newGame()
        assertEquals(GameProgress.CardSelect, viewModel.gameProgress)
        // Selects indices 0 to 7 and then 0 again: only the first six are kept, and the repeated 0
        // changes nothing. The sorted comparisons let cards move within the four large and within
        // the twenty small, but never across.
        val select = SelectIndexAction(viewModel)
        (0..7).forEach(select)
        select(0)
        assertArrayEquals(intArrayOf(0, 1, 2, 3, 4, 5), viewModel.selectedIndices)
        assertEquals(Utility.cardNumbers.take(4).sorted(), viewModel.cardNumbers.take(4).sorted())
        assertEquals(Utility.cardNumbers.drop(4).sorted(), viewModel.cardNumbers.drop(4).sorted())
    }
}
