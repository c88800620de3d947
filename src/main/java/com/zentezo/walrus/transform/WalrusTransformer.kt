/*
 * Base transformer that leaves the lifecycle hooks empty and turns doLoad into a cache check
 * before loading. When WalrusFileHelper reports the source and extraInfo as cached, the request
 * gets a success wrapping the cached File at once, on the calling thread. Otherwise the request's
 * inner success and error callbacks are set to notify it, and the subclass's onLoad runs with
 * cacheDir.
 */
package com.zentezo.walrus.transform

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.utils.WalrusFileHelper
import java.io.File

abstract class WalrusTransformer : AbsTransformer() {
    private val tag = "WalrusTransformer"
    /**
     * The lifecycle hooks do nothing here; subclasses override the ones they need.
     */
    override fun onStart() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * 如果文件存在就直接 回调  ，不存在就执行onLoad加载
     */
    override fun doLoad(request: WalrusRequest) {
        MethodTracer.i(64174)
        if (!WalrusFileHelper.isCached(request.source, request.extraInfo, WalrusContext.getContext())) {
            WalrusLog.i(tag, "file key is ${request.extraInfo}, ready to onload")
            request.blockSuccessInner = {
                request.notifySuccess(it)
            }
            // A code that is not an Int, such as the string "404", becomes ErrorTransform.UNKNOW;
            // the message goes through toString, so a null message turns into "null".
            request.blockInnerCallback = { code, message ->
                    request.notifyError(code as? Int ?: ErrorTransform.UNKNOW, message.toString())
            }
            // 缓存目录路径
            onLoad(request, cacheDir)
        } else  {
            WalrusLog.i(tag, "file key is ${request.extraInfo}, has cache~")
            // 文件缓存目录路径
            val cachePath = WalrusFileHelper.getCachePath(request.source,
                request.extraInfo, WalrusContext.getContext())
            // 返回结果
            request.notifySuccess(WalrusResponse.success(File(cachePath)))
        }
        MethodTracer.o(64174)
    }

    /**
     * 负责文件的加载
     * @param cacheDirPath 本地缓存目录
     */
    abstract fun onLoad(request: WalrusRequest, cacheDirPath: String)
}
