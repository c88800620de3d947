/*
 * Holds averaged ping figures: a score with its level, a delay and a loss.
 */
package com.zentezo.component.itnet.diagnosis.entity

data class PingAvg(
    var avgScore: Float,
    var avgScoreLevel: Int,
    var avgDelayed: Long,
    var avgLoss: Float
)
