/*
 * Sends a like operation for a trend or comment as an authenticated protobuf task and reduces the
 * server's reply to a single boolean callback. sendLikeOperation builds the request and starts it
 * asynchronously, and requestLikeOperation passes the resulting Deferred to the base class's fetch
 * with a success handler and a failure handler.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class TrendOperationViewModel : BaseV2ViewModel() {
    /**
     * 构建点赞操作请求并异步发送
     */
    private fun sendLikeOperation(
        type: Int,
        trendId: Long,
        operation: Int,
        commentId: Long
    ): Deferred<ZalneRaBusiness.ResponseLikeOperation.Builder> {
        val request = ZalneRaBusiness.RequestLikeOperation.newBuilder().apply {
            this.setHead(PBHelper.buildHead())
            this.setType(type)
            this.setTrendId(trendId)
            this.setOperation(operation)
            this.setCommentId(commentId)
        }
        val response = ZalneRaBusiness.ResponseLikeOperation.newBuilder()
        // The response builder is filled by the task, and the returned Deferred yields that same
        // builder.
        val task = PBCoTask(request, response).apply {
            setOP(12372)
            // Marks the request as requiring authentication.
            setNeedAuth(true)
        }

        return task.sendAsync()
    }

    /**
     * 发送点赞，结果通过 callBack 回调（rcode 为 0 时为 true）
     */
    fun requestLikeOperation(
        type: Int,
        trendId: Long,
        operation: Int,
        commentId: Long = 0,
        callBack: ((Boolean) -> Unit)? = null
    ) {
        fetch(
            sendLikeOperation(type, trendId, operation, commentId),
            {
                if (it.hasPrompt()) {
                    // The prompt is shown whatever the rcode is.
                    PromptUtil.getInstance().showPrompt(it.prompt)
                }
                callBack?.invoke(it.rcode == 0)
            },
            {
                // The failure path always reports false, so callers cannot tell a network error
                // from a rejected operation.
                callBack?.invoke(false)
            }

        )
    }

    companion object
}
