/*
 * Bundles the FPS and memory results for one task and effect. Either result may be null.
 */
package com.zentezo.walrus.monitor.performance.bean

class GiftPerformanceBean(
    val fps: FPSBean?,
    val memory: MemoryBean?,
    /**
     * 任务id
     */
    val taskId: String,
    /**
     * 动效id
     */
    val effectId: String,
    /**
     * 是否有其他类型动效同时效果
     */
    val hasOther: Boolean
)
