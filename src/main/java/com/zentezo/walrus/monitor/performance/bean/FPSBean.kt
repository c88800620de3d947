/*
 * Holds FPS statistics for one monitoring period. isSuccess starts false and can be set after
 * construction.
 */
package com.zentezo.walrus.monitor.performance.bean

data class FPSBean(
    /**
     * 每次fps的平均值
     */
    val avgFPS: Int,
    /**
     * 监控周期内的fps最小值
     */
    val minFPS: Int,
    /**
     * 监控周期内的fps最大值
     */
    val maxFPS: Int,
    /**
     * 监控周期内的fps次中值
     */
    val midFPS: Int
) {

    var isSuccess: Boolean = false
}
