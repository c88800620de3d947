package com.zentezo.bizarch.dolphin.round.enums

/**
 * Phase of a round; [value] is the server's name of the phase.
 */
enum class DolphinRoundStatus(val value: String) {
    PENDING("PENDING"),
    PREPARE("PREPARE"),
    GRAB_COUNT("GRAB_COUNT"),
    GRAB_RESULT("GRAB_RESULT"),
    GRAB_READY("GRAB_READY"),
    GRAB_SING("GRAB_SING"),
    GRAB_SCORE("GRAB_SCORE"),
    GRAB_SCORED("GRAB_SCORED"),
    WAIT_RESPOND("WAIT_RESPOND"),
    RESPOND_COUNT("RESPOND_COUNT"),
    RESPOND_RESULT("RESPOND_RESULT"),
    RESPOND_READY("RESPOND_READY"),
    RESPOND_SING("RESPOND_SING"),
    RESPOND_SCORE("RESPOND_SCORE"),
    RESPOND_SCORED("RESPOND_SCORED"),
    COMPLETED("COMPLETED");

    /** The ready countdown before a grab or respond sing. */
    fun isReadyToSingPhase(): Boolean = this == GRAB_READY || this == RESPOND_READY

    /**
     * The song's resources are fetched first from here on: the grab or respond countdown, its
     * result and the ready countdown, before the song is sung (guess, from the resource scheduler).
     */
    val needsHighPriorityResource: Boolean
        get() = this == GRAB_COUNT || this == GRAB_RESULT || this == GRAB_READY ||
            this == RESPOND_COUNT || this == RESPOND_RESULT || this == RESPOND_READY

    /** A grab or respond sing is under way. */
    fun isSingingPhase(): Boolean = this == GRAB_SING || this == RESPOND_SING

    /**
     * The lyric and pitch lines run: the ready countdown and the sing (guess, from the round UI,
     * whose ready phase sets their positions to the start and whose sing phase plays them).
     */
    val showsLyricOrPitchTimeline: Boolean
        get() = isReadyToSingPhase() || isSingingPhase()

    /** A grab or respond sing is being scored. */
    fun isScoringPhase(): Boolean = this == GRAB_SCORE || this == RESPOND_SCORE
}
