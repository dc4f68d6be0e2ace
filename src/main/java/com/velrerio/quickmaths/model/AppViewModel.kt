/*
 * Holds a round's whole state as Compose state, applies the rules for moving through it, and
 * relays settings between DataStoreManager, SoundManager and the screens. gameProgress runs
 * CardSelect, TargetGen, Countdown, GameOver and then Result. newGame resets to card select,
 * goToTargetGen fixes the numbers and the target, goToPlay starts the clock, and countdownTimer
 * reaching zero ends play. During play, numberClick, controlButtonClick and back build one step at
 * a time in num1, operation and num2. A finished step is appended to calculations, and its result
 * becomes a new number.
 */
package com.velrerio.quickmaths.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrerio.quickmaths.R
import com.velrerio.quickmaths.data.DataStoreManager
import com.velrerio.quickmaths.screens.Difficulty
import com.velrerio.quickmaths.util.SoundManager
import com.velrerio.quickmaths.util.Utility
import kotlinx.coroutines.launch

/**
 * This message is shown when a division has a zero divisor or a remainder, such as 7 ÷ 2.
 */
const val WHOLE_NUMBERS_ONLY = "Division must give a whole number"

class AppViewModel(
    val settings: DataStoreManager,
    private val soundManager: SoundManager,
) : ViewModel() {
    var helpClicked by mutableStateOf(false)
    var tutorialViewed by mutableStateOf(false)
    var gameDifficulty by mutableStateOf(Difficulty.MEDIUM)
        private set

    /**
     * The setter is public because Gameplay itself moves GameOver on to Result.
     */
    var gameProgress by mutableStateOf(GameProgress.CardSelect)
    var cardNumbers by mutableStateOf(Utility.cardNumbers)
        private set
    var selectedIndices by mutableStateOf(IntArray(0))
    var displayedTargetNum by mutableIntStateOf(0)
    var target by mutableIntStateOf(0)
        private set
    var gameStartCountdown by mutableStateOf("")

    /**
     * Every number the player can use, where calculationNumbers[i].index equals i. setUsed relies
     * on this to replace an entry by its index.
     */
    var calculationNumbers by mutableStateOf(emptyArray<CalculationNumber>())
        private set
    var calculations by mutableStateOf(emptyArray<Calculation>())
        private set
    var num1 by mutableStateOf<CalculationNumber?>(null)
        private set
    var operation by mutableStateOf<Operation?>(null)
        private set
    var num2 by mutableStateOf<CalculationNumber?>(null)
        private set
    var calculationErrMsg by mutableStateOf<String?>(null)
        private set
    val calcError get() = calculationErrMsg != null
    /** The step that reached the target, if one has. */
    var currentCalculation by mutableStateOf<Calculation?>(null)
        private set
    var answer by mutableStateOf<Int?>(null)
        private set

    /**
     * newGame and goToPlay write this directly, which bypasses the end-of-play check in
     * countdownTimer's setter.
     */
    private var timer by mutableIntStateOf(0)

    /** Seconds left to play, or played on the stop without a timer. Set to 0 during play, it ends. */
    var countdownTimer: Int
        get() = timer
        set(value) {
            timer = value
            // Play ends at 0 only in Countdown. On the stop without a timer, the count goes 0, 1,
            // 2 and so on, never returns to 0 by itself, and only skip ends it.
            if (value == 0 && gameProgress == GameProgress.Countdown) {
                // The answer is the result of the latest step, or null if no step was made. For
                // example, the steps 75 × 3 = 225 and then 225 + 8 = 233 give 233.
                answer = calculations.lastOrNull()?.selectedSolution
                gameProgress = GameProgress.GameOver
            }
        }

    init {
        // Each setting flow is collected for the life of the view model, so changes made in
        // Settings reach gameDifficulty and the sound manager without a restart.
        viewModelScope.launch {
            settings.getDifficultyFlow().collect {
                gameDifficulty = Difficulty.getFromString(it) ?: Difficulty.MEDIUM
            }
        }
        viewModelScope.launch { settings.getSFXFlow().collect { soundManager.sfx = it } }
        viewModelScope.launch { settings.getMusicFlow().collect { soundManager.music(it) } }
    }

    /** The music stops with the app. */
    override fun onCleared() = soundManager.music(false)

    fun playClick() = soundManager.play(R.raw.click)
    fun playNumberClick() = soundManager.play(R.raw.number_click)
    fun playOperationClick() = soundManager.play(R.raw.operation_click)
    fun playPop() = soundManager.play(R.raw.pop)
    fun playBeepLow() = soundManager.play(R.raw.beep_low)
    fun playBeepHigh() = soundManager.play(R.raw.beep_high)

    /**
     * This only writes the store. gameDifficulty changes when the difficulty flow collected in
     * init delivers the new name.
     */
    fun setDifficulty(difficulty: Difficulty) {
        viewModelScope.launch { settings.setDifficulty(difficulty.name.lowercase()) }
    }

    fun setDarkMode(darkMode: Boolean) {
        viewModelScope.launch { settings.setDarkMode(darkMode) }
    }

    fun setSFX(sfx: Boolean) {
        viewModelScope.launch { settings.setSFX(sfx) }
    }

    fun setMusic(music: Boolean) {
        viewModelScope.launch { settings.setMusic(music) }
    }

    /** A fresh round at card select, the large and the small cards each shuffled among themselves. */
    fun newGame() {
        gameProgress = GameProgress.CardSelect
        // take(4) and drop(4) split the list at the same point, so values never move between the
        // first four positions and the rest.
        cardNumbers = (Utility.cardNumbers.take(4).shuffled() + Utility.cardNumbers.drop(4).shuffled())
            .toIntArray()
        selectedIndices = IntArray(0)
        displayedTargetNum = 0
        gameStartCountdown = ""
        calculationNumbers = emptyArray()
        calculations = emptyArray()
        currentCalculation = null
        answer = null
        clearInput()
        // Sets the full time shown during card select; on the stop without a timer this is 0.
        timer = fullTime()
    }

    /**
     * nums are the chosen values, and each one gets its position as its index, which setUsed and
     * reset depend on.
     */
    fun goToTargetGen(nums: IntArray, target: Int) {
        this.target = target
        calculationNumbers = Array(nums.size) { CalculationNumber(it, nums[it]) }
        gameProgress = GameProgress.TargetGen
    }

    fun goToPlay() {
        // Restarts the full time just before play. Entering Countdown then starts the
        // once-a-second effect in Gameplay.
        timer = fullTime()
        gameProgress = GameProgress.Countdown
    }

    fun skip() {
        // Goes through the setter, so during play it ends the round at once, with the latest step
        // as the answer.
        countdownTimer = 0
    }

    fun calculationAnswer(answer: Int) {
        this.answer = answer
    }

    /** The first number, or the second once an operation is chosen; a new first number swaps. */
    fun numberClick(number: CalculationNumber) {
        // With no operation yet, a tap replaces num1 and frees the old one. With an operation but
        // no num2, it fills num2. Once both are set, taps are ignored until "=" or back.
        when {
            operation == null -> {
                num1?.let { setUsed(it, false) }
                num1 = number
            }
            num2 == null -> num2 = number
            else -> return
        }
        // Marks the chosen number used, which CalculationNumber treats as an empty slot on the
        // board.
        setUsed(number, true)
        clearError()
    }

    /** An operation after the first number; null is "=", which completes the step. */
    fun controlButtonClick(operation: Operation?) {
        val first = num1 ?: return
        if (operation != null) {
            // The operation can be changed until num2 is chosen. After that it is fixed, and back
            // has to remove num2 first.
            if (num2 == null) this.operation = operation
            return
        }
        val op = this.operation ?: return
        val second = num2 ?: return
        // This check comes before the step is made because Calculation uses integer division, so
        // 10 ÷ 4 would become 2, and a zero divisor would throw.
        if (op == Operation.Divide && (second.value == 0 || first.value % second.value != 0)) {
            // The input is kept so the player can go back and change num2.
            calculationErrMsg = WHOLE_NUMBERS_ONLY
            return
        }
        val calculation = Calculation(first, op, second)
        calculations += calculation
        // The new number's index is the current size, so index stays equal to position. For
        // example, the first result after six starting numbers gets index 6. Used operands stay in
        // the array as empty slots.
        calculationNumbers += CalculationNumber(calculationNumbers.size, calculation.selectedSolution)
        // Only the latest step that hits the target is kept, and hitting it does not end play.
        if (calculation.selectedSolution == target) currentCalculation = calculation
        clearInput()
    }

    /** Takes back the last input: the second number, the operation, then the first number. */
    fun back() {
        // Any error is cleared first, so going back after a refused division also removes the
        // message.
        clearError()
        num2?.let {
            setUsed(it, false)
            num2 = null
            return
        }
        if (operation != null) {
            operation = null
            return
        }
        num1?.let {
            setUsed(it, false)
            num1 = null
        }
    }

    /** Back to the six starting numbers, with no steps made. */
    fun reset() {
        // Rebuilds the first six entries as unused and drops every result the steps added.
        calculationNumbers = Array(6) { calculationNumbers[it].copy(used = false) }
        calculations = emptyArray()
        clearInput()
    }

    /**
     * The seconds are stored as text, so HARD's "30" gives 30 and no timer gives 0.
     */
    private fun fullTime() = gameDifficulty.seconds?.toInt() ?: 0

    private fun setUsed(number: CalculationNumber, used: Boolean) {
        // The whole array is replaced with a copy so Compose sees a new value; changing an element
        // in place would not notify the state.
        calculationNumbers = calculationNumbers.copyOf().also { it[number.index] = number.copy(used = used) }
    }

    private fun clearError() {
        calculationErrMsg = null
    }

    private fun clearInput() {
        num1 = null
        operation = null
        num2 = null
        clearError()
    }
}
