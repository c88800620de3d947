/*
 * Builds protobuf requests for the trend backend and sends each one through PBRxTask under its own
 * operation code. The requests cover deleting, liking, publishing, commenting, loading comment
 * lists, trend details and a user's trend list, and checking for new trends from followed users.
 * Every function follows the same order: create the request and response builders, attach the
 * common head, copy the arguments into the request, set the op code and auth flag, then observe
 * and map the filled response builder to its built message. Seven functions return that Observable
 * for the caller to subscribe to. The follow check subscribes itself and reports only through
 * EventBus.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network

import android.annotation.SuppressLint
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zalnera.common.events.FollowUserTrendNotifyEvent
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * The class has no instance state, and every function sits in the companion object, so callers use
 * ITNetTrend.requestX directly without creating an instance.
 */
class ITNetTrend {
    companion object {

        // 删除动态 操作码12374
        fun requestDeleteTrend(trendId: Long): Observable<ZalneRaBusiness.ResponsePPDeleteTrend>? {
            val request = ZalneRaBusiness.RequestPPDeleteTrend.newBuilder()
            val response = ZalneRaBusiness.ResponsePPDeleteTrend.newBuilder()
            // Every request carries the common head from PBHelper.buildHead(). The response builder is
            // filled by PBRxTask, and map casts the built message to the concrete type; a
            // mismatched builder would fail there with ClassCastException.
            request.setHead(PBHelper.buildHead())
            request.setTrendId(trendId)
            return PBRxTask(request, response).apply {
                setOP(12374)
                // Delete, like, publish, send comment and the follow check mark their tasks as
                // needing auth, while the comment list, trend info and user trend list requests
                // pass false.
                setNeedAuth(true)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPDeleteTrend}
        }

        // 动态点赞操作 操作码 12372
        fun requestLikeOperation(type: Int, operation: Int, trendId: Long, commentId: Long)
                : Observable<ZalneRaBusiness.ResponseLikeOperation>? {
            val request = ZalneRaBusiness.RequestLikeOperation.newBuilder()
            val response = ZalneRaBusiness.ResponseLikeOperation.newBuilder()
            request.setHead(PBHelper.buildHead())
            // The type and operation ints go to the server unchecked. commentId has no nullable
            // form, so it is always written and a caller liking a trend itself must still pass
            // some value.
            request.setOperationType(type)
            request.setTrendId(trendId)
            request.setOperation(operation)
            request.setCommentId(commentId)
            return PBRxTask(request, response).apply {
                setOP(12372)
                setNeedAuth(true)
            }.observe().map { it.build() as ZalneRaBusiness.ResponseLikeOperation }
        }

        // 检查用户发布的我关注动态通知
        @SuppressLint("CheckResult")
        fun requestPPCheckFollowUserHasNewTrend() {
            val request = ZalneRaBusiness.RequestPPCheckFollowUserHasNewTrend.newBuilder()
            val response = ZalneRaBusiness.ResponsePPCheckFollowUserHasNewTrend.newBuilder()
            request.setHead(PBHelper.buildHead())
            // The Disposable returned by subscribe is discarded, which is why CheckResult is
            // suppressed. The caller gets nothing back and cannot cancel this request; it runs
            // until the observer finishes.
            PBRxTask(request, response).apply {
                setOP(12419)
                setNeedAuth(true)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPCheckFollowUserHasNewTrend }
                .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPCheckFollowUserHasNewTrend>() {

                    override fun onSuccess(responsePPCheckFollowUserHasNewTrend: ZalneRaBusiness.ResponsePPCheckFollowUserHasNewTrend?) {
                       // A null response or a non-zero rcode ends the callback silently, and
                       // failures are left to BaseObserver's own handling.
                       if (responsePPCheckFollowUserHasNewTrend != null && responsePPCheckFollowUserHasNewTrend.rcode == 0) {
                           // hasHasNew() requires the flag to be present in the reply, so an
                           // absent field is treated the same as false. A
                           // FollowUserTrendNotifyEvent(false) is never posted; subscribers only
                           // ever hear about the true case.
                           if (responsePPCheckFollowUserHasNewTrend.hasHasNew() &&
                               responsePPCheckFollowUserHasNewTrend.hasNew) {
                               EventBus.getDefault().post(FollowUserTrendNotifyEvent(true))
                           }
                       }
                    }
                })
        }


        // 发布动态
        // 操作码 12360
        fun requestPPPublicTrends(
            content: String?,
            uploadInfos: List<ZalneRaBusiness.structPPUploadInfo>?,
            trendType: Int,
            originTrendId: Long?,
            atUserList: List<ZalneRaBusiness.structPPAtUser>?,
            topicIds: List<Long>?,
            action: String?,
            shareActivitiesBean: TrendShareActivitiesBean? = null,
            commentSourceTrend: Boolean = false,
            njId: Long? = null
        ): Observable<ZalneRaBusiness.ResponsePPPublicTrends>? {
            val request = ZalneRaBusiness.RequestPPPublicTrends.newBuilder()
            val response = ZalneRaBusiness.ResponsePPPublicTrends.newBuilder()
            request.setHead(PBHelper.buildHead())
            // Each nullable argument is applied only when present. For the list arguments, addAll
            // appends to the repeated field, so an empty list and null both leave it empty.
            if (content != null) {
                request.setContent(content)
            }
            if (uploadInfos != null) {
                request.addAllUploadInfos(uploadInfos)
            }
            // trendType has no null form and is always sent, whether or not originTrendId is
            // supplied.
            request.setTrendType(trendType)
            if (originTrendId != null) {
                request.setOriginTrendId(originTrendId)
            }
            if (atUserList != null) request.addAllAtUserList(atUserList)
            if (topicIds != null) request.addAllTopicIdList(topicIds)
            if (action != null) request.setAction(action)

            // The share page becomes a nested message built from four fields of the bean, and it
            // is only attached when a bean is passed. With the default null, the request has no
            // activity page.
            shareActivitiesBean?.let {
                request.setActivityPage(
                    ZalneRaBusiness.structPPShareActivityPage.newBuilder()
                        .setActivityId(shareActivitiesBean.activityId)
                        .setTitle(shareActivitiesBean.title)
                        .setImage(shareActivitiesBean.imageUrl)
                        .setAction(shareActivitiesBean.action)
                        .build()
                )
            }
            // commentSourceTrend is written to ForbidCommentSourceTrend every time, including its
            // default false, so the request always carries this flag explicitly.
            request.setForbidCommentSourceTrend(commentSourceTrend)
            // njId defaults to null, and in that case the field is left out of the request.
            if (njId != null) request.setNjId(njId)

            return PBRxTask(request, response).apply {
                setOP(12360)
                setNeedAuth(true)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPPublicTrends }
        }

        // 回复评论
        // 操作码 12370
        fun requestSendComment(
            toTrendId: Long,
            type: Int,
            toCommentId: Long?,
            toUserList: List<ZalneRaBusiness.structPPAtUser>?,
            content: String?,
            sourceCommentId: Long = 0,
            bizImage: BizImage?,
            atUserList: List<ZalneRaBusiness.structPPAtUser>?,
            commentType: Int = 0
        ): Observable<ZalneRaBusiness.ResponsePPSendComment>? {
            val request = ZalneRaBusiness.RequestPPSendComment.newBuilder()
            val response = ZalneRaBusiness.ResponsePPSendComment.newBuilder()
            request.setHead(PBHelper.buildHead())
            // The target trend and the comment type are always set, while the reply target and the
            // user lists stay optional.
            request.setToTrendId(toTrendId)
            request.setType(type)
            if (toCommentId != null) {
                request.setToCommentId(toCommentId)
            }
            if (toUserList != null) {
                request.addAllToUserList(toUserList)
            }
            if (atUserList != null) {
                request.addAllAtUserList(atUserList)
            }
            if (content != null) {
                // The comment text is sent in the lizhiText field and is only set when content is
                // non-null.
                request.setLizhiText(content)
            }
            // sourceCommentId is always written, and it falls back to 0 when the caller omits it.
            request.setSourceCommentId(sourceCommentId)
            // The BizImage is copied into a structBizImage: bizType and bizId go on the outer
            // builder, and the image and its aspect go into a nested detailImage. This block is
            // skipped when bizImage is null, so the comment carries no image.
            if (bizImage != null) {
                val bizImageBuild = ZalneRaBusiness.structBizImage.newBuilder()
                bizImageBuild.bizType = bizImage.getBizType()
                bizImageBuild.bizId = bizImage.getBizId()
                bizImageBuild.setLizhiImage(
                    LZModelsPtlbuf.detailImage.newBuilder()
                        .setImage(bizImage.getBizImage()).setAspect(bizImage.getBizAspect()).build()
                )
                request.setLizhiImages(bizImageBuild)
            }
            // commentType defaults to 0 and is sent as the reply type on every comment.
            request.setReplyType(commentType)
            return PBRxTask(request, response).apply {
                setOP(12370)
                setNeedAuth(true)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPSendComment }
        }

        // 获取单个动态的评论列表
        // 操作码 12369
        fun requestTrendComments(
            trendId: Long,
            freshType: Int,
            performanceId: String?,
            topCommentId: Long?
        ): Observable<ZalneRaBusiness.ResponsePPUserTrendComments>? {
            val request = ZalneRaBusiness.RequestPPUserTrendComments.newBuilder()
            val response = ZalneRaBusiness.ResponsePPUserTrendComments.newBuilder()
            request.setHead(PBHelper.buildHead())
            request.setTrendId(trendId)
            request.setFreshType(freshType)
            // Like the optional fields in the other builders, performanceId is only written when
            // non-null. Protobuf-java setters throw NullPointerException on null, so a null cursor
            // leaves the field absent instead.
            if (performanceId != null) request.setPerformanceId(performanceId)
            // topCommentId is forwarded only when given. Together with freshType and the optional
            // performanceId, it controls which page of comments the server returns.
            if (topCommentId != null) request.setTopCommentId(topCommentId)
            return PBRxTask(request, response).apply {
                setOP(12369)
                // Reading comments is flagged as not needing auth, unlike the write operations
                // above.
                setNeedAuth(false)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPUserTrendComments }
        }

        // 获取单个动态详情
        // 操作码 12368
        fun requestTrendInfo(trendId: Long): Observable<ZalneRaBusiness.ResponsePPUserTrendInfo>? {
            val request = ZalneRaBusiness.RequestPPUserTrendInfo.newBuilder()
            val response = ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder()
            request.setHead(PBHelper.buildHead())
            // A single trend id is the only argument here; the head and id make up the whole
            // request.
            request.setTrendId(trendId)
            return PBRxTask(request, response).apply {
                setOP(12368)
                // Trend details are requested without auth, like the other read requests.
                setNeedAuth(false)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPUserTrendInfo }
        }

        // 获取用户动态列表
        // 操作码 12361
        fun requestUserTrendList(userId: Long, freshType: Int, performanceId: String?)
                : Observable<ZalneRaBusiness.ResponsePPUserTrendList>? {
            val request = ZalneRaBusiness.RequestPPUserTrendList.newBuilder()
            val response = ZalneRaBusiness.ResponsePPUserTrendList.newBuilder()
            request.setHead(PBHelper.buildHead())
            request.setUserId(userId)
            // freshType is always set, while performanceId is added only when non-null, following
            // the same pattern as the comment list request.
            request.setFreshType(freshType)
            if (performanceId != null) {
                request.setPerformanceId(performanceId)
            }
            return PBRxTask(request, response).apply {
                setOP(12361)
                // The user trend list is fetched without auth, and the mapped Observable is
                // returned for the caller to subscribe to.
                setNeedAuth(false)
            }.observe().map { it.build() as ZalneRaBusiness.ResponsePPUserTrendList }
        }
    }
}
