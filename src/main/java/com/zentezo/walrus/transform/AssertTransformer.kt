/*
 * Copies an asset file into the cache directory in the background and reports the outcome on the
 * request. onLoad strips the asset scheme from the request source and copies the asset to
 * cacheDirPath/extraInfo via FileTool.copyAssetToFile. On success it delivers a WalrusResponse
 * wrapping the copied file; any exception becomes a BASE_LOCAL_CP_ERROR report carrying the
 * exception message. onDetach cancels the stored job.
 */
package com.zentezo.walrus.transform

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.utils.FileTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
class AssertTransformer: WalrusTransformer() {
    /**
     * Log tag kept separate from the base class's private tag.
     */
    private val tag2 = "WalrusAssertTransformer"
    private var job: Job? = null// 协程Job，用于管理异步任务

    /**
     * 加载资源（从assets复制到缓存目录）。
     *
     * 本方法重写基类的onLoad方法，用于加载资源（如assets中的文件）并复制到缓存目录中。
     * 它会根据请求的源路径操作assets目录，并通过协程异步执行操作。
     *
     * @param request 请求对象，包含资源请求的相关信息，包括资源的源路径和数据。
     * @param cacheDirPath 缓存目录的路径，用来存放复制后的文件。
     *
     * @see WalrusRequest 请求对象，表示需要加载的资源。
     * @see WalrusResponse 响应对象，用来存储资源加载完成后的响应数据。
     */
    override fun onLoad(request: WalrusRequest, cacheDirPath: String) {
        MethodTracer.i(63556)
        // 使用协程异步加载资源
        job = GlobalScope.launch(Dispatchers.IO) {
            // 使用 runCatching 捕获异常
            val result = runCatching {
                // 记录加载资源的日志
                WalrusLog.i(tag2, "onLoad")
                // 从请求数据中去除前缀路径（如"assets://"），获取实际的文件路径
                val assetPath = request.source.replace("assets://", "").removePrefix("file:///android_asset/")

                // 调用FileTool的copyAssetToFile方法，将assets目录中的文件复制到指定目录
                val file = FileTool.copyAssetToFile(WalrusContext.getContext(),assetPath, "$cacheDirPath/${request.extraInfo}")

                // 记录加载结果日志
               WalrusLog.i(tag2, "onLoad Ressult :$file")
                // 返回结果
                file
            }
            // 处理成功加载后的结果
            result.onSuccess {
                // 将加载成功的文件封装为WalrusResponse，并传递给请求者
                request.deliverResponse(WalrusResponse.success(it))
            }
            // 处理加载失败的情况
            result.exceptionOrNull()?.run {
                // 当资源复制失败时，向请求方报告错误信息
                request.reportError(ErrorTransform.BASE_LOCAL_CP_ERROR, "assert file copy error!!,reason:${this.message}")
            }
        }
        MethodTracer.o(63556)
    }

    /**
     * 取消正在进行的任务。
     */
    override fun onDetach() {
        // Only the job from the latest onLoad is stored, so an earlier job that is still running
        // is not cancelled here; if onLoad never ran, the job is null and nothing happens.
        MethodTracer.i(63557)
        // 取消正在进行的协程任务
        job?.cancel()
        MethodTracer.o(63557)
    }

}
