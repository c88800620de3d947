package com.zentezo.bizarch.conch.constants

/**
 * Conch music resource configuration data class
 * Used for configuring music resource download behavior
 *
 * 海螺音乐资源配置类
 * 用于配置音乐资源下载的行为参数
 *
 * @property retryCount Retry count
 * 重试次数
 * @property reconnectInterval Reconnect interval
 * 重连间隔时间
 */
data class ConchMusicResourceConfig(
    val retryCount: Int = 3,
    val reconnectInterval: Long = 15L
)
