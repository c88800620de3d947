/*
 * Lists the network states, from quality grades to connection status, and gives each one a fixed
 * Chinese label for display.
 */
package com.zalnera.itnet.network

/**
 * 网络质量
 *
 */
enum class NetworkQuality {
    /**
     * 网络状态极好
     */
    EXCELLENT,

    /**
     * 网络状态良好
     */
    GOOD,

    /**
     * 网络一般
     */
    FAIR,

    /**
     * 网络质量差
     */
    POOR,

    /**
     * 网络断开
     */
    NO_CONNECTION,

    /**
     * 网络已连接
     */
    CONNECTION,

    /**
     * 网络未知状态
     */
    UNKNOWN;

    /**
     * 返回网络状态描述
     */
    fun getDescription(): String {
        // The when covers every constant without an else branch, so a new constant will not
        // compile until it gets a label here.
        return when (this) {
            EXCELLENT -> "网络质量极好"
            GOOD -> "网络质量良好"
            FAIR -> "网络质量一般"
            POOR -> "网络质量差"
            NO_CONNECTION -> "网络连接已断开"
            CONNECTION -> "网络已连接"
            UNKNOWN -> "未知网络状态"
        }
    }

}
