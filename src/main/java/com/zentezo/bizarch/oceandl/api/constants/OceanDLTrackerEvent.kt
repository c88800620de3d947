package com.zentezo.bizarch.oceandl.api.constants

/**
 * OceanDL Tracker Event Names.
 *
 * 注意：提供的是 RawValue 英文常量，供 analytics 埋点使用。
 */
object OceanDLTrackerEvent {
    /** 初始化成功 */
    const val EVENT_OCEANDL_INIT_SUCCESS = "EVENT_OCEANDL_INIT_SUCCESS"

    /** 网络状态变化 */
    const val EVENT_OCEANDL_NETWORK_CHANGED = "EVENT_OCEANDL_NETWORK_CHANGED"

    /** 任务创建成功 */
    const val EVENT_OCEANDL_TASK_CREATE_SUCCESS = "EVENT_OCEANDL_TASK_CREATE_SUCCESS"

    /** 任务创建失败 */
    const val EVENT_OCEANDL_TASK_CREATE_FAILED = "EVENT_OCEANDL_TASK_CREATE_FAILED"

    /** 响应成功 */
    const val EVENT_OCEANDL_RESPONSE_SUCCESS = "EVENT_OCEANDL_RESPONSE_SUCCESS"

    /** 开始下载 */
    const val EVENT_OCEANDL_DOWNLOAD_START = "EVENT_OCEANDL_DOWNLOAD_START"

    /** 开始重试 */
    const val EVENT_OCEANDL_RETRY_START = "EVENT_OCEANDL_RETRY_START"

    /** 重试耗尽 */
    const val EVENT_OCEANDL_RETRY_EXHAUSTED = "EVENT_OCEANDL_RETRY_EXHAUSTED"

    /** 开始续传 */
    const val EVENT_OCEANDL_RESUME_START = "EVENT_OCEANDL_RESUME_START"

    /** 下载成功 */
    const val EVENT_OCEANDL_DOWNLOAD_SUCCESS = "EVENT_OCEANDL_DOWNLOAD_SUCCESS"

    /** 下载失败 */
    const val EVENT_OCEANDL_DOWNLOAD_FAILED = "EVENT_OCEANDL_DOWNLOAD_FAILED"

    /** 系统暂停 */
    const val EVENT_OCEANDL_SYSTEM_SUSPEND = "EVENT_OCEANDL_SYSTEM_SUSPEND"

    /** 系统恢复 */
    const val EVENT_OCEANDL_SYSTEM_RESUME = "EVENT_OCEANDL_SYSTEM_RESUME"

    /** 用户暂停 */
    const val EVENT_OCEANDL_USER_PAUSE = "EVENT_OCEANDL_USER_PAUSE"

    /** 用户恢复 */
    const val EVENT_OCEANDL_USER_RESUME = "EVENT_OCEANDL_USER_RESUME"

    /** 用户取消 */
    const val EVENT_OCEANDL_USER_CANCEL = "EVENT_OCEANDL_USER_CANCEL"

    /** 用户删除 */
    const val EVENT_OCEANDL_USER_DELETE = "EVENT_OCEANDL_USER_DELETE"
}
