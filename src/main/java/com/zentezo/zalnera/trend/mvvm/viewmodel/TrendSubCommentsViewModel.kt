/*
 * Fetches one page of replies under a root comment of a trend, wraps each in a TrendComment and
 * passes the list with a last-page flag to an optional callback. A service client, created and
 * configured on first use, issues the request through idlFetch. Both the success and failure
 * handlers log the result before calling the callback. MethodTracer enter and exit calls bracket
 * each block.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.dordalio.protocol.social.request.RequestGetSubComments
import com.dordalio.protocol.social.service.TrendServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class TrendSubCommentsViewModel : BaseV2ViewModel() {
    /**
     * Built and configured once on first access, then reused for the life of the view model.
     */
    private val trendServiceClient: Lazy<TrendServiceClient> = lazy {
        MethodTracer.i(37095)
        TrendServiceClient().apply {
            this.setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(37095)
        }
    }

    private fun getTrendServiceClient() =
        MethodTracer.i(37097).let {
            val ret = trendServiceClient.value
            MethodTracer.o(37097)
            ret
        }

    fun requestSubComments(trendId: Long, rootCommentId: Long, lastCommentCreateTime: Long, callback: ((List<TrendComment>, Boolean) -> Unit)? = null) {
        MethodTracer.i(37098)
        idlFetch({
            getTrendServiceClient().getTrendSubComments(RequestGetSubComments(trendId, rootCommentId, lastCommentCreateTime))
        }, { response ->
            MethodTracer.i(37089)
            with(response) {
                TrendLogServiceProvider.get().commentLog.i("getTrendSubComments. code = $code, isLastPage = ${data?.isLastPage}, size = ${data?.comments?.size}, trendId = $trendId, rootCommentId = $rootCommentId, lastCommentCreateTime = $lastCommentCreateTime")
                val comments = ArrayList<TrendComment>().apply {
                    // Null data or a null comment list leaves the list empty instead of failing.
                    data?.comments?.forEach { comment ->
                        add(TrendComment(comment))
                    }
                }
                // A missing data block counts as the last page, so a caller paging on this flag
                // stops instead of requesting again.
                callback?.invoke(comments, response.data?.isLastPage ?: true)

            }
            MethodTracer.o(37089)
        }, { responseThrowable ->
            MethodTracer.i(37092)
            TrendLogServiceProvider.get().commentLog.e("getTrendSubComments. code = ${responseThrowable.errCode}")
            // Failure sends an empty list with isLastPage false, unlike a successful empty reply,
            // which reports true.
            callback?.invoke(ArrayList(), false)
            MethodTracer.o(37092)
        })
        MethodTracer.o(37098)
    }
}
