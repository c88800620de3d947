/*
 * Downloads an optional effect and an optional font through WalrusResourceManager and reports both
 * outcomes together in one WalrusFontEffectListener.onResult call. download starts a request for
 * each non-null input and counts a shared leftRequest down from 2 each time a request succeeds,
 * fails or is absent. notifyIfComplete fires onResult when that count reaches zero, passing
 * whatever results were collected and the accumulated error text. If both inputs are null,
 * onResult is called immediately and nothing is downloaded.
 */
package com.zentezo.walrus.resource.manager

import android.annotation.SuppressLint
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusFontResult
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.resource.callback.WalrusFontEffectListener
import com.zentezo.walrus.resource.callback.WalrusResourceListener
/*
    负责 effect 以及 font 资源的下载工作
    结果通过 WalrusFontEffectListener 回调
 */

@SuppressLint("LogUsage")
internal class WalrusFontEffectManager {

    private val tag = "WalrusFontEffectManager"

    /**
     * Fires only when the count is exactly zero. A missing font or effect is passed as null.
     */
    private fun notifyIfComplete(
        totalRequest: Int, fontEffectListener: WalrusFontEffectListener, fontResult: WalrusFontResult?,
        effectResult: WalrusEffectResult?, errorMessage: StringBuffer
    ) {
        MethodTracer.i(76295)
        if (totalRequest == 0) {
            // 当请求的数量 为 0 时，通知
            fontEffectListener.onResult(fontResult, effectResult, errorMessage.toString())
        }
        MethodTracer.o(76295)
    }

    /**
    Description:

    (1) 两个请求均为空，返回错误
    (2) 两个请求中仅一个为空：实际只会有一个请求，等待请求结束后，根据请求类型进行判断。
     (3) 两个请求：等待两个请求都结束之后，返回两笔数据结果
     */

    fun download(
        effectRequest: WalrusEffectRequest?,
        fontRequest: WalrusFontRequest?,
        priority: WalrusResourcePriority,
        fontEffectListener: WalrusFontEffectListener
    ) {
        MethodTracer.i(76293)
        WalrusLog.i(tag, "download $effectRequest $fontRequest priority:$priority $fontEffectListener")

        if (effectRequest == null && fontRequest == null) {
            fontEffectListener.onResult(null, null, "request is all empty")
            MethodTracer.o(76293)
            return
        }

        // listOf keeps the null entries, so the loop always visits two slots, and an absent
        // request still counts down in the run branch below.
        val downloadRequestList = listOf(effectRequest, fontRequest)
        // Fixed at 2 whatever the inputs. For an effect-only call, the null font slot lowers the
        // count to 1 during the loop, and the effect's success or failure later brings it to 0.
        val totalRequest = 2
        var leftRequest = totalRequest
        var fontResult: WalrusFontResult? = null
        var effectResult: WalrusEffectResult? = null

        // Gathers every reason for a missing result: absent inputs here and failed downloads in
        // onFail. It stays empty when both downloads succeed.
        val errorMessage = StringBuffer()
        if (effectRequest == null) {
            errorMessage.append("effectRequest is null.")
        }
        if (fontRequest == null) {
            errorMessage.append("fontRequest is null.")
        }

        downloadRequestList.forEach { request ->
            request?.let {
                WalrusResourceManager.download(request, priority, object : WalrusResourceListener {
                    // The overridden onComplete and onProgress only call the interface defaults.
                    // Only success and failure affect the count.
                    override fun onComplete() {
                        MethodTracer.i(76267)
                        super.onComplete()
                        MethodTracer.o(76267)
                    }

                    override fun onProgress(request: WalrusResourceRequest, progress: Float) {
                        MethodTracer.i(76268)
                        super.onProgress(request, progress)
                        MethodTracer.o(76268)
                    }

                    override fun onSuccess(result: WalrusResourceResult) {
                        MethodTracer.i(76265)
                        WalrusLog.i(tag, "$request onSuccess $result")
                        // leftRequest, fontResult and effectResult are shared by both listeners
                        // and the null branch. The result goes into its slot by runtime type, and
                        // an unexpected type is logged but still counts.
                        leftRequest--
                        when (result) {
                            is WalrusFontResult -> fontResult = result
                            is WalrusEffectResult -> effectResult = result
                            else -> WalrusLog.e(tag, "error result type result:$result,request:$request.")
                        }
                        notifyIfComplete(leftRequest, fontEffectListener, fontResult, effectResult, errorMessage)
                        MethodTracer.o(76265)
                    }

                    override fun onFail(request: WalrusResourceRequest) {
                        MethodTracer.i(76266)
                        WalrusLog.i(tag, "$request onFail")
                        // A failure still counts down, so the other result is still delivered. For
                        // example, a failed font and a successful effect give onResult(null,
                        // effectResult, "font http request fail.").
                        leftRequest--
                        when(request){
                            is WalrusFontRequest -> errorMessage.append("font http request fail.")
                            is WalrusEffectRequest -> errorMessage.append("effect http request fail.")
                        }
                        notifyIfComplete(leftRequest, fontEffectListener, fontResult, effectResult, errorMessage)
                        MethodTracer.o(76266)
                    }
                })
            } ?: run {
                // Absent input: it counts as finished at once, and onResult fires here if the
                // other request has already ended.
                WalrusLog.i(tag, "request has null object, effect:$effectRequest, font:$fontRequest")
                leftRequest--
                notifyIfComplete(leftRequest, fontEffectListener, fontResult, effectResult, errorMessage)
            }
        }
        MethodTracer.o(76293)
    }
}
