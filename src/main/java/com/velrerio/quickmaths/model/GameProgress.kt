/*
 * Lists the phases of a round in the order they run; AppViewModel and Gameplay branch on them.
 */
package com.velrerio.quickmaths.model

/**
 * CardSelect: picking six cards. TargetGen: the target is drawn and the start countdown runs.
 * Countdown: timed play. GameOver: play has ended and the board clears. Result: the round's result.
 */
enum class GameProgress {
    CardSelect,
    TargetGen,
    Countdown,
    GameOver,
    Result,
}
