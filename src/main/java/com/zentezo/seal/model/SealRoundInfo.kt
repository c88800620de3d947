package com.zentezo.seal.model

/**
 * One game round waiting to be linked to the Seal server (SealTracker keeps it as JSON until the
 * report succeeds): the app, the channel's round id and the round's extend params.
 */
data class SealRoundInfo(
    val appId: String,
    val channelRoundId: String?,
    val extendParams: String,
)
