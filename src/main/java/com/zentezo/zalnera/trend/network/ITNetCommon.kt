/*
 * Sends one request to delete a comment on a trend and exposes the reply as an Observable. The
 * request builder is filled with a common head plus the two ids before it is handed to PBRxTask.
 * The emitted task is then mapped to its built response.
 */
package com.zentezo.zalnera.trend.network

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observable

class ITNetCommon {

    companion object {
        fun requestPPDeleteComment(
            id: Long,
            trendId: Long
        ): Observable<ZalneRaBusiness.ResponsePPDeleteComment>? {

            val requestBuilder = ZalneRaBusiness.RequestPPDeleteComment.newBuilder()
            val responseBuilder = ZalneRaBusiness.ResponsePPDeleteComment.newBuilder()
            // The head must be set on the builder before the task is created, because the builder
            // is passed to PBRxTask by reference.
            val common = PBHelper.buildHead()
            with(requestBuilder) {
                head = common
                this.commentId = id
                this.trendId = trendId
            }
            // The task is configured with an op code and as needing auth, then observed. Each
            // emission is converted with build().
            return PBRxTask(requestBuilder, responseBuilder).apply {
                setOP(12371)
                setNeedAuth(true)
            }.observe().map { task ->
                task.build()
            }
        }
    }
}
