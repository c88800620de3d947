package com.zentezo.bizarch.dolphin.round.enums

/**
 * State of a scorer's vote; [value] is the server's name.
 */
enum class DolphinRoundScorerVoteStatus(val value: String) {
    UNKNOWN(""),
    PENDING("PENDING"),
    VOTED("VOTED"),
    ABSTAINED("ABSTAINED")
}
