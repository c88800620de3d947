/*
 * Declares the trend and comment remote operations: quick comments for the trend list, sub-comment
 * lists, a user's trend operation list, recommended topics, topic detail and immersive user
 * trends. Each of the six operations is declared twice, with the same request and response types.
 * One form takes a MethodCallback and returns a Future. The other is a suspend function that hands
 * back the ITResponse directly.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestGetImmersiveUserTrends
import com.dordalio.protocol.social.request.RequestGetSubComments
import com.dordalio.protocol.social.request.RequestGetTrendQuickComments
import com.dordalio.protocol.social.request.RequestListTrendTopic
import com.dordalio.protocol.social.request.RequestListTrendTopicDetail
import com.dordalio.protocol.social.request.RequestTopUserTrendOperation
import com.dordalio.protocol.social.response.ResponseGetImmersiveUserTrends
import com.dordalio.protocol.social.response.ResponseGetSubComments
import com.dordalio.protocol.social.response.ResponseGetTrendQuickComments
import com.dordalio.protocol.social.response.ResponseListTrendTopic
import com.dordalio.protocol.social.response.ResponseListTrendTopicDetail
import com.dordalio.protocol.social.response.ResponseTopUserTrendOperation

/**
 * The request and response types are what tell the overloads apart, and every method pairs a
 * Request type with the matching Response type wrapped in ITResponse. One name does not follow
 * that pattern: getTrendSubComments takes RequestGetSubComments and yields ResponseGetSubComments,
 * whose names lack the Trend part the method name carries. Searching by method name alone will
 * therefore miss those types. An implementation must provide all twelve members.
 */
interface TrendService {
    /**
     * 给动态列表标签拉取更多快速评论
     * @param request: RequestGetTrendQuickComments
     * @return ResponseGetTrendQuickComments
     */
    fun getTrendQuickComments(request: RequestGetTrendQuickComments, callback: MethodCallback<ITResponse<ResponseGetTrendQuickComments>>): Future

    /**
     * 给动态列表标签拉取更多快速评论
     * @param request: RequestGetTrendQuickComments
     * @return ResponseGetTrendQuickComments
     */
    suspend fun getTrendQuickComments(request: RequestGetTrendQuickComments): ITResponse<ResponseGetTrendQuickComments>

    /**
     * 拉取子评论列表
     * @param request: RequestGetSubComments
     * @return ResponseGetSubComments
     */
    fun getTrendSubComments(request: RequestGetSubComments, callback: MethodCallback<ITResponse<ResponseGetSubComments>>): Future

    /**
     * 拉取子评论列表
     * @param request: RequestGetSubComments
     * @return ResponseGetSubComments
     */
    suspend fun getTrendSubComments(request: RequestGetSubComments): ITResponse<ResponseGetSubComments>

    /**
     * 用户订单的动态操作列表
     * @param request: RequestTopUserTrendOperation
     * @return ResponseTopUserTrendOperation
     */
    fun topUserTrendOperation(request: RequestTopUserTrendOperation, callback: MethodCallback<ITResponse<ResponseTopUserTrendOperation>>): Future

    /**
     * 用户订单的动态操作列表
     * @param request: RequestTopUserTrendOperation
     * @return ResponseTopUserTrendOperation
     */
    suspend fun topUserTrendOperation(request: RequestTopUserTrendOperation): ITResponse<ResponseTopUserTrendOperation>

    /**
     * 返回推荐话题列表
     * @param request: RequestListTrendTopic
     * @return ResponseListTrendTopic
     */
    fun listTrendTopic(request: RequestListTrendTopic, callback: MethodCallback<ITResponse<ResponseListTrendTopic>>): Future

    /**
     * 返回推荐话题列表
     * @param request: RequestListTrendTopic
     * @return ResponseListTrendTopic
     */
    suspend fun listTrendTopic(request: RequestListTrendTopic): ITResponse<ResponseListTrendTopic>

    /**
     * 返回话题详情
     * @param request: RequestListTrendTopicDetail
     * @return ResponseListTrendTopicDetail
     */
    fun listTrendTopicDetail(request: RequestListTrendTopicDetail, callback: MethodCallback<ITResponse<ResponseListTrendTopicDetail>>): Future

    /**
     * 返回话题详情
     * @param request: RequestListTrendTopicDetail
     * @return ResponseListTrendTopicDetail
     */
    suspend fun listTrendTopicDetail(request: RequestListTrendTopicDetail): ITResponse<ResponseListTrendTopicDetail>

    /**
     * 多主播沉浸式获取用户动态信息
     * @param request: RequestGetImmersiveUserTrends
     * @return ResponseGetImmersiveUserTrends
     */
    fun getImmersiveUserTrends(request: RequestGetImmersiveUserTrends, callback: MethodCallback<ITResponse<ResponseGetImmersiveUserTrends>>): Future

    /**
     * 多主播沉浸式获取用户动态信息
     * @param request: RequestGetImmersiveUserTrends
     * @return ResponseGetImmersiveUserTrends
     */
    suspend fun getImmersiveUserTrends(request: RequestGetImmersiveUserTrends): ITResponse<ResponseGetImmersiveUserTrends>
}
