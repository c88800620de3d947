package com.zentezo.bizarch.dolphin.round.enums

/**
 * State of a scorer's vote.
 */
enum class DolphinRoundScorerVoteStatus {
    UNKNOWN,
    PENDING,
    VOTED,
    ABSTAINED
}
