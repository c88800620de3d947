package com.zentezo.component.basetool.ntp

/**
 * One SNTP exchange with a time server, and the values read from its answer. The answer is the
 * LongArray requestTime returns; the other members only read it.
 */
interface Sntp {

    /**
     * Asks the server at [ip] for the time.
     *
     * @param rootDelayMax largest root delay (ms) the server may report
     * @param rootDispersionMax largest root dispersion (ms) the server may report
     * @param timeoutMillis how long to wait for the answer
     * @param serverResponseDelayMax largest time (ms) the server may take between receiving and answering
     * @throws java.io.IOException when there is no valid answer in time
     */
    fun requestTime(
        ip: String,
        rootDelayMax: Float,
        rootDispersionMax: Float,
        timeoutMillis: Int,
        serverResponseDelayMax: Int
    ): LongArray

    /** Time the exchange spent on the network, in ms. */
    fun roundTripDelay(response: LongArray): Long

    /** How far the server's clock is ahead of this device's wall clock, in ms. */
    fun clockOffset(response: LongArray): Long

    /** The server's time at the moment the answer arrived, in ms since the epoch. */
    fun trueTime(response: LongArray): Long

    /** SystemClock.elapsedRealtime() at the moment the answer arrived. */
    fun timeSinceBoot(response: LongArray): Long
}
