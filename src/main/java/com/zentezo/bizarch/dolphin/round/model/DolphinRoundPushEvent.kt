/*
 * Carries a single bizID string, which has no default and must be given.
 */
package com.zentezo.bizarch.dolphin.round.model

data class DolphinRoundPushEvent(
    val bizID: String,
)
