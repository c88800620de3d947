/*
 * Sends a like operation to the server and reports only success or failure to the caller.
 * sendLikeOperation builds the protobuf request with the common head, starts an authenticated
 * PBCoTask and returns its Deferred response. requestLikeOperation hands that to the base fetch,
 * which runs either the success lambda or the error lambda.
 */
package com.zalnera.music.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.music.common.log.MusicLogServiceProvider
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class MusicDetailOperationViewModel : BaseV2ViewModel() {

    companion object

    /**
     *  @param commentId 点赞的评论的id
     */
    private fun sendLikeOperation(
        type: Int, trendId: Long, operation: Int, commentId: Long
    ): Deferred<ZalneRaBusiness.ResponseLikeOperation.Builder> {
        MethodTracer.i(42522)
        val request = ZalneRaBusiness.RequestLikeOperation.newBuilder().apply {
            head = PBHelper.buildHead()
            this.type = type
            trendtId = trendId
            this.operation = operation
            commentsId = commentId
        }
        val response = ZalneRaBusiness.ResponseLikeOperation.newBuilder()
        val task = PBCoTask(request, response).apply {
            setOP(12372)
            setNeedAuth(true)
        }
        val deferred = task.sendAsync()
        MethodTracer.o(42522)
        return deferred
    }


    /**
     * commentId defaults to 0 when omitted. callBack may be null, in which case results are only
     * logged.
     */
    fun requestLikeOperation(
        type: Int,
        trendId: Long,
        operation: Int,
        commentId: Long = 0L,
        callBack: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        MethodTracer.i(42520)
        fetch(sendLikeOperation(type, trendId, operation, commentId), {
            MethodTracer.i(42514)
            MusicLogServiceProvider.get().getMusicTrendLog()
                .d("requestLikeOperation code = ${it.rcode}, trendId = $trendId, commentId = $commentId, operation = $operation")
            // Success means rcode 0. Any other code, even from a delivered response, reports
            // false.
            callBack?.invoke(it.rcode == 0)
            MethodTracer.o(42514)
        }, { e ->
            MethodTracer.i(42517)
            MusicLogServiceProvider.get().getMusicTrendLog().e("requestLikeOperation error = ${e.errMessage}")
            // Task failures also report false, so callers see a single boolean either way.
            callBack?.invoke(false)
            MethodTracer.o(42517)
        })
        MethodTracer.o(42520)
    }
}
