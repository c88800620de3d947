/*
 * Holds one named event's optional start and end times for timing.
 */
package com.zentezo.seal.report

data class TimeModel(
    val eventName: String, var startTime: Long? = null, var endTime: Long? = null
)
