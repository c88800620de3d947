package com.zentezo.bizarch.dolphin.roundui.interaction

/** The enter/leave animation a round view is to play: none, show or hide. */
enum class DolphinRoundViewAnimState {
    NONE,
    SHOW,
    HIDE,
}
