/*
 * Holds one set of CPU usage figures (average, minimum, maximum, middle and a before-show value)
 * for an avatar quality level, all starting at zero.
 */
package com.zentezo.walrus.apm.model

/**
 * CPU 模型数据
 *
 */
class CpuModel {
    var avgCPU: Float = 0f
    var minCPU: Float = 0f
    var maxCPU: Float = 0f
    var midCPU: Float = 0f

    var beforeShowCPU: Float = 0f

    var avatarQualityLevel: Int = 0

    override fun toString(): String {
        return "CpuModel(avgCPU=$avgCPU, minCPU=$minCPU, maxCPU=$maxCPU, midCPU=$midCPU, beforeShowCPU=$beforeShowCPU, avatarQualityLevel=$avatarQualityLevel)"
    }
}
