package com.dorvinia.cylavik.sdk.webview.cache.download

/**
 * 缓存文件下载管理器
 */

private const val DEFAULT_NET_CHECK_INTERVAL = 5 * 1000L
private const val DEFAULT_UNKNOWN_RETRY_TIMES = 1
/**
 * Units are not shown; the value is a lower bound on measured bandwidth.
 */
private const val DEFAULT_MIN_DOWNLOAD_REQUIREMENT = 550.0 //下载的最小网络带宽要求，默认550
