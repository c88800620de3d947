/*
 * Holds memory statistics for one monitoring period. Its mutable isSuccess flag starts false and
 * is set apart from the constructor values.
 */
package com.zentezo.walrus.monitor.performance.bean

data class MemoryBean(
    /**
     * 每次内存的平均值
     */
    val avgMemory: Int,
    /**
     * 监控周期内的内存最小值
     */
    val minMemory: Int,
    /**
     * 监控周期内的内存最大值
     */
    val maxMemory: Int,
    /**
     * 监控周期内的内存次中值
     */
    val midMemory: Int
) {

    /**
     * 是否流程执行成功 不代表解析数据成功
     */
    var isSuccess: Boolean = false
}
