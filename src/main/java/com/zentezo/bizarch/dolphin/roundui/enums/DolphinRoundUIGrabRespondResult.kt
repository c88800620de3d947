package com.zentezo.bizarch.dolphin.roundui.enums

/** How a grab or respond ended for the UI: not yet (NONE), grabbed (SUCCESS) or picked at random. */
enum class DolphinRoundUIGrabRespondResult {
    NONE,
    SUCCESS,
    RANDOM,
}
