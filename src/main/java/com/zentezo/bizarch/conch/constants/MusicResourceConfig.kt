package com.zentezo.bizarch.conch.constants

/**
 * MusicResource 初始化配置
 * 封装下载重连次数和重连间隔
 */
data class MusicResourceConfig(
    /**
     * 重连次数，默认为3次
     */
    val retryCount: Int = 3,

    /**
     * 重连间隔，默认为15
     */
    val reconnectInterval: Long = 15L,
)
