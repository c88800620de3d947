package com.zentezo.component.basetool.ntp

/**
 * Network-synced clock: null answers mean no sync has succeeded yet.
 */
interface RealTime {
    suspend fun startSync(hostList: List<String>)

    fun now(): Long?

    /**
     * Falls back to the device clock when no synced time is known.
     */
    fun nowForce(): Long

    fun getRoundTripDelay(): Long?

    fun getTimeOffset(): Long?
}
