/*
 * Builds parameter maps for downloader analytics events and posts them through RDSAgent.postEvent.
 * Each public method chooses a fixed event ID and hands task fields from buildTaskParams, plus any
 * event-specific extras, to trackEvent, or to trackErrorEvent, which also adds error code, message
 * and reason. Both senders start from globalParams, a concurrent map filled by trackInitSuccess
 * and emptied by cleanAll. Events sent before initialization or after cleanAll therefore carry no
 * global keys.
 */
package com.zentezo.bizarch.oceandl.core.utils

import com.zentezo.bizarch.oceandl.api.model.OceanDLGlobalConfigParam
import com.zentezo.bizarch.oceandl.api.model.OceanDLTask
import com.dorvinia.cylavik.rds.RDSAgent
import java.util.concurrent.ConcurrentHashMap

/**
 * OceanDLTracker - 下载器专用事件追踪类
 * 
 * 作用：
 * 1. 统一管理所有 oceanDL 事件的发送，对外只负责调用，不关心上报入口
 * 2. 内部管理公共参数，通过私有方法设置
 * 3. 所有参数必须带 "oceanDL" 前缀
 */
object OceanDLTracker {
    
    /**
     * SDK 版本标识
     */
    private const val SDK_VERSION = "0.0.1"
    
    /**
     * 全局参数缓存（初始化成功后缓存）
     */
    private val globalParams = ConcurrentHashMap<String, Any>()
    
    // MARK: - 私有方法（内部使用）
    
    /**
     * 构建任务参数字典（内部使用）
     *
     * 包含任务相关的所有参数
     */
    private fun buildTaskParams(task: OceanDLTask): Map<String, Any> {
        // The map is read from the task at call time, so status, sizes and progress describe the
        // task as it is when the event is sent.
        val params = mutableMapOf<String, Any>()
        params["oceanDLTaskID"] = task.taskID
        params["oceanDLURL"] = task.url.toString()
        params["oceanDLTaskStatus"] = task.status.rawValue
        params["oceanDLPriority"] = task.priority.rawValue
        params["oceanDLFileSize"] = task.totalSize
        params["oceanDLDownloadedSize"] = task.downloadedSize
        params["oceanDLProgress"] = task.progress
        params["oceanDLSupportsResume"] = task.supportsResume
        // The duration is elapsed milliseconds since startedAt; a task started at 10000 and
        // reported at 12500 gives 2500. The key is omitted when startedAt is null.
        task.startedAt?.let { params["oceanDLDuration"] = System.currentTimeMillis() - it }
        // This is true only when bytes already exist and resume is supported. For example,
        // downloadedSize 0 gives false even if supportsResume is true.
        params["oceanDLIsResume"] = task.downloadedSize > 0 && task.supportsResume
        // Optional task settings are added only when non-null, because the map's values are
        // non-nullable Any. The set of keys can therefore differ between tasks.
        task.timeout?.let { params["oceanDLTaskTimeout"] = it }
        task.retryCount?.let { params["oceanDLTaskRetryCount"] = it }
        task.reconnectInterval?.let { params["oceanDLTaskReconnectInterval"] = it }
        return params
    }
    
    /**
     * 设置全局参数（私有方法）
     *
     * 初始化成功后调用，缓存全局参数
     */
    private fun setGlobalParams(config: OceanDLGlobalConfigParam) {
        with(globalParams) {
            // Clearing first ensures that only the newest config's values remain in the map.
            clear()
            put("oceanDLVersion", SDK_VERSION)
            put("oceanDLMaxConcurrent", config.maxConcurrent)
            put("oceanDLTimeout", config.timeout)
            put("oceanDLAllowsCellular", config.allowsCellular)
            put("oceanDLEnableBackgroundDownload", config.enableBackgroundDownload)
        }
    }

    /**
     * 发送错误事件（内部使用）
     *
     * @param eventId 事件ID
     * @param taskParams 任务参数
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     * @param reason 错误原因
     * @param extraParams 额外参数
     */
    private fun trackErrorEvent(
        eventId: String,
        taskParams: Map<String, Any>? = null,
        errorCode: Int? = null,
        errorMessage: String? = null,
        reason: String? = null,
        extraParams: Map<String, Any>? = null
    ) {
        // The merge order is globals, then task fields, then error fields, then extras. A later
        // putAll overwrites any earlier entry with the same key.
        val params = mutableMapOf<String, Any>()
        params.putAll(globalParams)
        taskParams?.let { params.putAll(it) }
        // Null error arguments are left out rather than stored, since the map cannot hold null
        // values.
        errorCode?.let { params["oceanDLErrorCode"] = it }
        errorMessage?.let { params["oceanDLErrorMessage"] = it }
        reason?.let { params["oceanDLReason"] = it }
        extraParams?.let { params.putAll(it) }
        // Each call builds a new map, so later changes to globalParams do not alter what this call
        // passes.
        RDSAgent.postEvent(eventId, params)
    }

    private fun trackEvent(
        eventId: String,
        taskParams: Map<String, Any>? = null,
        extraParams: Map<String, Any>? = null
    ) {
        // This is the same merge as trackErrorEvent, without the three error keys.
        val params = mutableMapOf<String, Any>()
        params.putAll(globalParams)
        taskParams?.let { params.putAll(it) }
        extraParams?.let { params.putAll(it) }
        RDSAgent.postEvent(eventId, params)
    }
    
    /**
     * 清空缓存
     */
    fun cleanAll() {
        // After this call, events lack version and config keys until trackInitSuccess runs again.
        globalParams.clear()
    }
    
    // MARK: - 任务生命周期事件
    
    /**
     * 上报启动下载事件
     */
    fun trackDownloadStart(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_DOWNLOAD_START",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报暂停下载事件
     */
    fun trackUserPause(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_USER_PAUSE",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报恢复下载事件
     */
    fun trackUserResume(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_USER_RESUME",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报取消下载事件
     */
    fun trackUserCancel(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_USER_CANCEL",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报删除任务事件
     */
    fun trackUserDelete(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_USER_DELETE",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报系统暂停任务事件
     */
    fun trackSystemSuspend(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_SYSTEM_SUSPEND",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报系统恢复任务事件
     */
    fun trackSystemResume(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_SYSTEM_RESUME",
            taskParams = buildTaskParams(task)
        )
    }
    
    // MARK: - 下载状态事件
    
    /**
     * 上报下载成功事件
     */
    fun trackDownloadSuccess(
        task: OceanDLTask,
        retryCount: Int? = null
    ) {
        // A null retryCount produces no oceanDLRetryCount key. A retryCount of 2 adds
        // oceanDLRetryCount=2 alongside the task fields.
        val extraParams: Map<String, Any> = retryCount?.let { mapOf("oceanDLRetryCount" to it) } ?: emptyMap()
        
        trackEvent(
            eventId = "EVENT_OCEANDL_DOWNLOAD_SUCCESS",
            taskParams = buildTaskParams(task),
            extraParams = extraParams
        )
    }
    
    /**
     * 上报下载失败事件
     */
    fun trackDownloadFailed(
        task: OceanDLTask,
        errorCode: Int,
        errorMessage: String? = null,
        reason: String? = null,
        retryCount: Int? = null
    ) {
        // The extras are built the same way as for success. Because errorCode is non-nullable
        // here, oceanDLErrorCode is present on every failure event.
        val extraParams: Map<String, Any> = retryCount?.let { mapOf("oceanDLRetryCount" to it) } ?: emptyMap()
        
        trackErrorEvent(
            eventId = "EVENT_OCEANDL_DOWNLOAD_FAILED",
            taskParams = buildTaskParams(task),
            errorCode = errorCode,
            errorMessage = errorMessage,
            reason = reason,
            extraParams = extraParams
        )
    }
    
    // MARK: - 初始化事件
    
    /**
     * 上报下载器初始化成功事件
     */
    fun trackInitSuccess(config: OceanDLGlobalConfigParam) {
        // 初始化成功后，设置全局参数（缓存）
        setGlobalParams(config)
        
        // setGlobalParams runs before this call, so the init event already carries the version and
        // config values. It has no task fields.
        trackEvent(
            eventId = "EVENT_OCEANDL_INIT_SUCCESS"
        )
    }
    
    /**
     * 上报任务创建成功事件
     */
    fun trackTaskCreateSuccess(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_TASK_CREATE_SUCCESS",
            taskParams = buildTaskParams(task)
        )
    }
    
    /**
     * 上报任务创建失败事件
     */
    fun trackTaskCreateFailed(
        url: String,
        errorCode: Int? = null,
        errorMessage: String? = null,
        reason: String? = null
    ) {
        // No task object is available, so the URL string given by the caller is the only
        // task-related key. A null errorCode leaves out oceanDLErrorCode.
        val taskParams = mapOf<String, Any>(
            "oceanDLURL" to url
        )
        
        trackErrorEvent(
            eventId = "EVENT_OCEANDL_TASK_CREATE_FAILED",
            taskParams = taskParams,
            errorCode = errorCode,
            errorMessage = errorMessage,
            reason = reason
        )
    }
    
    // MARK: - 网络事件
    
    /**
     * 上报服务器响应成功事件
     */
    fun trackResponseSuccess(
        task: OceanDLTask,
        httpStatusCode: Int
    ) {
        // The HTTP status code goes in as an extra on top of the task fields.
        trackEvent(
            eventId = "EVENT_OCEANDL_RESPONSE_SUCCESS",
            taskParams = buildTaskParams(task),
            extraParams = mapOf("oceanDLHttpStatusCode" to httpStatusCode)
        )
    }
    
    /**
     * 上报网络类型变更事件
     */
    fun trackNetworkChanged(
        networkFrom: String,
        networkTo: String
    ) {
        // No task is involved, so the event holds only the global keys and the two network names.
        trackEvent(
            eventId = "EVENT_OCEANDL_NETWORK_CHANGED",
            extraParams = mapOf(
                "oceanDLNetworkFrom" to networkFrom,
                "oceanDLNetworkTo" to networkTo
            )
        )
    }
    
    // MARK: - 开始续传事件
    
    /**
     * 上报开始续传事件
     */
    fun trackResumeStart(
        task: OceanDLTask
    ) {
        trackEvent(
            eventId = "EVENT_OCEANDL_RESUME_START",
            taskParams = buildTaskParams(task)
        )
    }
    
    // MARK: - 重试相关事件
    
    /**
     * 上报开始重试事件
     */
    fun trackRetryStart(
        task: OceanDLTask,
        config: OceanDLGlobalConfigParam,
        retryCount: Int,
        maxRetry: Int,
        errorCode: Int,
        errorMessage: String? = null,
        reason: String? = null
    ) {
        val taskParams = buildTaskParams(task)
        
        // The per-event retryCount uses the key oceanDLRetryCount, which differs from the
        // task-level oceanDLTaskRetryCount. Both can appear together: a task setting of 3 and a
        // current retry of 1 give oceanDLTaskRetryCount=3 and oceanDLRetryCount=1.
        val extraParams = mapOf(
            "oceanDLRetryCount" to retryCount,
            "oceanDLMaxRetry" to maxRetry
        )
        
        trackErrorEvent(
            eventId = "EVENT_OCEANDL_RETRY_START",
            taskParams = taskParams,
            errorCode = errorCode,
            errorMessage = errorMessage,
            reason = reason,
            extraParams = extraParams
        )
    }
    
    /**
     * 上报重试次数用尽事件
     */
    fun trackRetryExhausted(
        task: OceanDLTask,
        retryCount: Int,
        maxRetry: Int,
        errorCode: Int,
        errorMessage: String? = null,
        reason: String? = null
    ) {
        val taskParams = buildTaskParams(task)
        
        // The extras have the same shape as in trackRetryStart, only under a different event ID.
        val extraParams = mapOf(
            "oceanDLRetryCount" to retryCount,
            "oceanDLMaxRetry" to maxRetry
        )
        
        trackErrorEvent(
            eventId = "EVENT_OCEANDL_RETRY_EXHAUSTED",
            taskParams = taskParams,
            errorCode = errorCode,
            errorMessage = errorMessage,
            reason = reason,
            extraParams = extraParams
        )
    }
}
