/*
 * Loads pages of comments for a trend with a protobuf request and posts each page to an
 * UnPeekLiveData. Each call to requestTrendCommentList sends a request carrying the performanceId
 * from the previous response. The response replaces that id, sets the last-page flag and updates a
 * running comment count. A freshType of 1 resets the count and any other value adds to it. On
 * error the view model posts null instead of a list.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import androidx.lifecycle.LiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.UnPeekLiveData
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import org.json.JSONObject

class TrendCommentListViewModel : BaseV2ViewModel() {

    /**
     * This holds the freshType of the latest request. The success callback reads it to decide
     * whether to reset or add to commentCount.
     */
    private var freshType: Int = 0
    private var commentCount: Int = 0
    /**
     * The server returns this value and it is sent back on the next request. getSourceTopCommentId
     * also parses it as JSON.
     */
    private var performanceId: String? = null

    private var lastPage: Boolean = false
    private val commentListLiveData =
        UnPeekLiveData<List<TrendComment>?>()

    private fun sendCommentListRequest(
        trendId: Long,
        freshType: Int,
        topCommentId: Long,
        performanceId: String?
    ) =
        MethodTracer.i(36852).let {
            val request = ZalneRaBusiness.RequestPPUserTrendComments.newBuilder()
            val response = ZalneRaBusiness.ResponsePPUserTrendComments.newBuilder()
            request.setHead(PBHelper.buildHead())
            request.setTrendId(trendId)
            request.setFreshType(freshType)
            // The request field is set only when a previous response gave a non-null id.
            performanceId?.let {
                request.setPerformanceId(performanceId)
            }
            request.setTopCommentId(topCommentId)
            val pbCoTask = PBCoTask(request, response).apply {
                setOP(12369)
                setNeedAuth(false)
            }
            pbCoTask.sendAsync().apply {
                MethodTracer.o(36852)
            }
        }

    /**
     * This adds one to the count and returns the new value, so a count of 5 becomes 6.
     */
    fun commentCountPlus(): Int {
        return ++commentCount
    }

    fun getCommentListLiveData(): LiveData<List<TrendComment>?> {
        return commentListLiveData
    }

    fun getFreshType() = freshType

    fun isLastPage(): Boolean {
        return lastPage
    }

    fun getCommentCount() = commentCount

    /**
     * This yields -1 when performanceId is null or empty, is not valid JSON, or has no
     * sourceTopCommentId key, because optLong falls back to -1 and runCatching turns any thrown
     * exception into -1.
     */
    fun getSourceTopCommentId() =
        MethodTracer.i(36851).let {
            val sourceTopCommentId = kotlin.runCatching {
                JSONObject(performanceId.takeIf {
                    !it.isNullOrEmpty()
                }).optLong("sourceTopCommentId", -1L)
            }.getOrDefault(-1L)
            sourceTopCommentId.apply {
                MethodTracer.o(36851)
            }
        }

    fun requestTrendCommentList(trendId: Long, freshType: Int, topCommentId: Long) {
        MethodTracer.i(36850)
        // freshType is stored before fetch so that the success callback sees the value from this
        // request.
        this.freshType = freshType
        fetch(
            sendCommentListRequest(trendId, freshType, topCommentId, performanceId),
            success = {
                MethodTracer.i(36844)
                if (this@TrendCommentListViewModel.freshType == 1) {
                    // Here is a worked count. A fresh load with 3 comments sets the count to 3,
                    // and the loop below adds their sub-comments, say 2, which gives 5. A later
                    // page of 4 comments with no sub-comments then raises it to 9.
                    commentCount = it?.commentsList?.size ?: 0
                } else {
                    commentCount += it?.commentsList?.size ?: 0
                }
                performanceId = it?.performanceId
                lastPage = it == null || it.isLastPage
                val newCommentList = ArrayList<TrendComment>()
                it?.commentsList?.forEach { comment ->
                    newCommentList.add(TrendComment(comment))
                    // Sub-comments are added on top of the top-level count set above.
                    commentCount += comment.subComments?.commentsList?.size ?: 0
                }
                commentListLiveData.value = newCommentList
                MethodTracer.o(36844)
            },
            error = {
                MethodTracer.i(36847)
                commentListLiveData.value = null
                MethodTracer.o(36847)
            })
        // The null posted on error lets observers tell a failure apart from a successful empty
        // page, which posts an empty list.
        MethodTracer.o(36850)
    }
}
