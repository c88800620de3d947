package com.zentezo.bizarch.oceandl.api.constants

/**
 * OceanDL Tracker Param Keys.
 */
object OceanDLTrackerParamKey {
    /** 任务 ID */
    const val OCEAN_DL_TASK_ID = "oceanDLTaskID"

    /** 下载时长 */
    const val OCEAN_DL_DURATION = "oceanDLDuration"

    /** 是否为续传 */
    const val OCEAN_DL_IS_RESUME = "oceanDLIsResume"

    /** 是否允许使用蜂窝网络 */
    const val OCEAN_DL_ALLOWS_CELLULAR = "oceanDLAllowsCellular"

    /** 是否支持后台下载 */
    const val OCEAN_DL_ENABLE_BACKGROUND_DOWNLOAD = "oceanDLEnableBackgroundDownload"

    /** 起始网络类型 */
    const val OCEAN_DL_NETWORK_FROM = "oceanDLNetworkFrom"

    /** 目标网络类型 */
    const val OCEAN_DL_NETWORK_TO = "oceanDLNetworkTo"

    /** 任务状态 */
    const val OCEAN_DL_TASK_STATUS = "oceanDLTaskStatus"

    /** 任务优先级 */
    const val OCEAN_DL_PRIORITY = "oceanDLPriority"

    /** 任务原因 */
    const val OCEAN_DL_REASON = "oceanDLReason"

    /** 下载进度 */
    const val OCEAN_DL_PROGRESS = "oceanDLProgress"

    /** 文件大小 */
    const val OCEAN_DL_FILE_SIZE = "oceanDLFileSize"

    /** 已下载大小 */
    const val OCEAN_DL_DOWNLOADED_SIZE = "oceanDLDownloadedSize"

    /** 下载地址 */
    const val OCEAN_DL_URL = "oceanDLURL"

    /** 版本 */
    const val OCEAN_DL_VERSION = "oceanDLVersion"

    /** 最大并发数 */
    const val OCEAN_DL_MAX_CONCURRENT = "oceanDLMaxConcurrent"

    /** 最大重试次数 */
    const val OCEAN_DL_MAX_RETRY = "oceanDLMaxRetry"

    /** 重连间隔 */
    const val OCEAN_DL_TASK_RECONNECT_INTERVAL = "oceanDLTaskReconnectInterval"

    /** 单个请求超时时间 */
    const val OCEAN_DL_TASK_TIMEOUT = "oceanDLTaskTimeout"

    /** 任务重试次数 */
    const val OCEAN_DL_TASK_RETRY_COUNT = "oceanDLTaskRetryCount"

    /** 重试次数 */
    const val OCEAN_DL_RETRY_COUNT = "oceanDLRetryCount"

    /** HTTP 状态码 */
    const val OCEAN_DL_HTTP_STATUS_CODE = "oceanDLHttpStatusCode"

    /** 是否支持续传 */
    const val OCEAN_DL_SUPPORTS_RESUME = "oceanDLSupportsResume"

    /** 超时时间 */
    const val OCEAN_DL_TIMEOUT = "oceanDLTimeout"

    /** 错误码 */
    const val OCEAN_DL_ERROR_CODE = "oceanDLErrorCode"

    /** 错误信息 */
    const val OCEAN_DL_ERROR_MESSAGE = "oceanDLErrorMessage"
}
