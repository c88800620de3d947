package com.zentezo.bizarch.dolphin.roundui.enums

/** What the phase announcement shows: the round's opening, a round's intro, or that nobody grabbed. */
enum class DolphinRoundUIPhaseAnnounceMode {
    OPENING,
    ROUND_INTRO,
    NO_GRAB,
}
