package com.zentezo.bizarch.oceandl.platform.protocol

import com.zentezo.bizarch.oceandl.api.model.OceanDLNetworkResponseInfo
import com.zentezo.bizarch.oceandl.api.model.OceanDLResult
import java.io.File
import java.net.URL

/**
 * 网络引擎协议
 *
 */
internal interface OceanDLNetworkEngineProtocol {

    /**
     * 下载文件
     * @param url 下载URL
     * @param toPath 保存路径
     * @param taskID 任务ID
     * @param headers 请求头
     * @param timeout 超时时间
     * @param allowsCellular 是否允许蜂窝网络下载
     * @param enableBackgroundDownload 是否允许后台下载
     * @param onResponse 响应回调
     * @param onProgress 进度回调
     * @param onComplete 完成回调
     */
    fun download(
        url: URL,
        toPath: String,
        taskID: String,
        headers: Map<String, String>?,
        timeout: Long,
        allowsCellular: Boolean,
        enableBackgroundDownload: Boolean,
        onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        onProgress: (String, Long, Long) -> Unit,
        onComplete: (String, OceanDLResult<File, Throwable>) -> Unit
    )

    /**
     * 暂停下载
     * @param taskID 任务ID
     * @param completion 完成回调
     */
    fun pause(
        taskID: String,
        completion: (() -> Unit)? = null
    )

    /**
     * 恢复下载
     * @param url 下载URL
     * @param toPath 保存路径
     * @param taskID 任务ID
     * @param headers 请求头
     * @param fromOffset 起始下载位置
     * @param timeout 超时时间
     * @param allowsCellular 是否允许蜂窝网络下载
     * @param enableBackgroundDownload 是否允许后台下载
     * @param onResponse 响应回调
     * @param onProgress 进度回调
     * @param onComplete 完成回调
     */
    fun resume(
        url: URL,
        toPath: String,
        taskID: String,
        headers: Map<String, String>?,
        fromOffset: Long,
        timeout: Long,
        allowsCellular: Boolean,
        enableBackgroundDownload: Boolean,
        onResponse: (OceanDLNetworkResponseInfo) -> Unit,
        onProgress: (String, Long, Long) -> Unit,
        onComplete: (String, OceanDLResult<File, Throwable>) -> Unit
    )

    /**
     * 取消下载
     * @param taskID 任务ID
     */
    fun cancel(taskID: String)

    /**
     * 取消所有下载
     */
    fun cancelAll()
}
