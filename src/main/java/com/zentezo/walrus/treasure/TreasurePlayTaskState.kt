package com.zentezo.walrus.treasure

/**
 * The life of one treasure-gift play task: created, playing, done. [StateMachine] moves it forward
 * only, and Stopped is final.
 */
enum class TreasurePlayTaskState {
    Default,
    Started,
    Stopped
}
