package com.zentezo.component.itnet.diagnosis

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.getAppContext

/**
 * Thresholds and switches of the network diagnosis. Each value may be set in the "itnet"
 * component config's extra under the function's name (diagnosisHosts as a comma separated
 * list); otherwise the default here applies. Level arrays are ordered good, medium, bad.
 */
object DiagnosisPolicy {

    private val extra: Map<String, Any>? by lazy {
        try {
            Environments.readComponentConfigSync(getAppContext(), "itnet")?.extra
        } catch (e: Exception) {
            null
        }
    }

    private fun number(key: String, default: Number): Number =
        extra?.get(key)?.toString()?.toDoubleOrNull() ?: default

    private fun levels(key: String, default: List<Number>): List<Number> =
        extra?.get(key)?.toString()?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
            ?.takeIf { it.size == 3 } ?: default

    @JvmStatic
    fun enableStartupDiagnosis(): Boolean = extra?.get("enableStartupDiagnosis")?.toString()?.toBoolean() ?: false

    @JvmStatic
    fun enableDiagnosisWhenErr(): Boolean = extra?.get("enableDiagnosisWhenErr")?.toString()?.toBoolean() ?: false

    /** Failed (or too slow) requests in a row that start a diagnosis. */
    @JvmStatic
    fun errorCountThreshold(): Int = number("errorCountThreshold", 5).toInt()

    /** A request slower than this (ms) counts as timed out. */
    @JvmStatic
    fun timeIntervalThreshold(): Long = number("timeIntervalThreshold", 10_000).toLong()

    /** Least time (ms) between two diagnoses started by request errors. */
    @JvmStatic
    fun diagnosisInterval(): Long = number("diagnosisInterval", 10 * 60 * 1000).toLong()

    /** Hosts the ping, http and traceroute steps probe. */
    @JvmStatic
    fun diagnosisHosts(): List<String> =
        extra?.get("diagnosisHosts")?.toString()?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: emptyList()

    @JvmStatic
    fun pingTimes(): Int = number("pingTimes", 10).toInt()

    /** ms between two pings. */
    @JvmStatic
    fun pingInterval(): Long = number("pingInterval", 200).toLong()

    /** ms a ping waits for its reply. */
    @JvmStatic
    fun pingTimeout(): Long = number("pingTimeout", 1000).toLong()

    @JvmStatic
    fun httpRequestCount(): Int = number("httpRequestCount", 5).toInt()

    /** ms between two http requests to a host. */
    @JvmStatic
    fun httpRequestInterval(): Long = number("httpRequestInterval", 500).toLong()

    @JvmStatic
    fun tracerouteMaxHops(): Int = number("tracerouteMaxHops", 30).toInt()

    /** Delay (ms) of a good, medium, bad connection. */
    @JvmStatic
    fun delayLevel(): List<Number> = levels("delayLevel", listOf(100, 300, 1000))

    /** Share of successful connections of a good, medium, bad connection. */
    @JvmStatic
    fun connectivityLevel(): List<Number> = levels("connectivityLevel", listOf(1.0, 0.9, 0.5))

    /** Packet loss of a good, medium, bad connection. */
    @JvmStatic
    fun packetLossLevel(): List<Number> = levels("packetLossLevel", listOf(0.0, 0.1, 0.3))

    /** Jitter (ms) of a good, medium, bad connection. */
    @JvmStatic
    fun jitterLevel(): List<Number> = levels("jitterLevel", listOf(50, 200, 500))

    @JvmStatic
    fun delayWeight(): Float = number("delayWeight", 1).toFloat()

    @JvmStatic
    fun connectivityWeight(): Float = number("connectivityWeight", 1).toFloat()

    @JvmStatic
    fun packetLossWeight(): Float = number("packetLossWeight", 1).toFloat()

    @JvmStatic
    fun jitterWeight(): Float = number("jitterWeight", 1).toFloat()
}
