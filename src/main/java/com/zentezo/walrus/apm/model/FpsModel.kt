/*
 * Holds one set of integer frame-rate figures (average, minimum, maximum, middle) for an avatar
 * quality level, each starting at zero.
 */
package com.zentezo.walrus.apm.model

/**
 * FPS 模型数据
 *
 */
class FpsModel {
    var avgFPS: Int = 0
    var minFPS: Int = 0
    var maxFPS: Int = 0
    var midFPS: Int = 0

    var avatarQualityLevel: Int = 0

    override fun toString(): String {
        return "FpsModel(avgFPS=$avgFPS, minFPS=$minFPS, maxFPS=$maxFPS, midFPS=$midFPS, avatarQualityLevel=$avatarQualityLevel)"
    }
}
