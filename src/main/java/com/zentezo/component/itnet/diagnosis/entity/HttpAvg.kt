/*
 * Holds mutable averages: score, score level and connectivity as floats, and cost as a Long.
 */
package com.zentezo.component.itnet.diagnosis.entity

data class HttpAvg(
    var avgScore: Float,
    var avgScoreLevel: Int,
    var avgConnectivity: Float,
    var avgCost: Long,
)
