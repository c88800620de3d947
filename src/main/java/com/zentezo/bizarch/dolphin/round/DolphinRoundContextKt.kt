/*
 * Turns session status, round status, role and pitch-score difficulty enum values into fixed
 * strings through internal extension properties, each computed by a when on every read. The
 * properties share no state and need no call order. The JvmName annotation sets the JVM class that
 * holds these top-level getters.
 */
@file:JvmName("DolphinRoundContextKt")

package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty

/**
 * With no else branch, a new session status constant stops compilation until it is given a string
 * here.
 */
internal val DolphinRoundSessionStatus.trackValue: String
    get() = when (this) {
        DolphinRoundSessionStatus.PENDING -> "pending"
        DolphinRoundSessionStatus.PREPARE -> "prepare"
        DolphinRoundSessionStatus.ACTIVE -> "active"
        DolphinRoundSessionStatus.SETTLED -> "settled"
        DolphinRoundSessionStatus.ENDED -> "ended"
    }

internal val DolphinRoundStatus.trackValue: String
    get() = when (this) {
        DolphinRoundStatus.PENDING -> "pending"
        DolphinRoundStatus.PREPARE -> "prepare"
        // Multi-word round statuses become camelCase, so GRAB_COUNT yields grabCount.
        DolphinRoundStatus.GRAB_COUNT -> "grabCount"
        DolphinRoundStatus.GRAB_RESULT -> "grabResult"
        DolphinRoundStatus.GRAB_READY -> "grabReady"
        DolphinRoundStatus.GRAB_SING -> "grabSing"
        DolphinRoundStatus.GRAB_SCORE -> "grabScore"
        DolphinRoundStatus.GRAB_SCORED -> "grabScored"
        DolphinRoundStatus.WAIT_RESPOND -> "waitRespond"
        DolphinRoundStatus.RESPOND_COUNT -> "respondCount"
        DolphinRoundStatus.RESPOND_RESULT -> "respondResult"
        DolphinRoundStatus.RESPOND_READY -> "respondReady"
        DolphinRoundStatus.RESPOND_SING -> "respondSing"
        DolphinRoundStatus.RESPOND_SCORE -> "respondScore"
        DolphinRoundStatus.RESPOND_SCORED -> "respondScored"
        DolphinRoundStatus.COMPLETED -> "completed"
    }

/**
 * Each role yields its constant name in lowercase, so SCORER gives scorer.
 */
internal val DolphinRoundRole.trackValue: String
    get() = when (this) {
        DolphinRoundRole.INITIATOR -> "initiator"
        DolphinRoundRole.PARTICIPANT -> "participant"
        DolphinRoundRole.SCORER -> "scorer"
        DolphinRoundRole.AUDIENCE -> "audience"
    }

/**
 * Each difficulty maps to its own lowercase string, so no two values share a string.
 */
internal val DolphinPitchScoreDifficulty.trackValue: String
    get() = when (this) {
        DolphinPitchScoreDifficulty.EASIEST -> "easiest"
        DolphinPitchScoreDifficulty.NORMAL -> "normal"
        DolphinPitchScoreDifficulty.HARDEST -> "hardest"
    }
