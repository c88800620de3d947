/*
 * Declares the voice-call remote operations: the new-user price prompt, the PP time-limited love
 * card list and the refund after changing player. Each of the three operations has a callback
 * overload returning a Future and a suspend overload returning the ITResponse.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.request.RequestFreshUserPricePrompt
import com.dordalio.protocol.social.request.RequestGetPPTimeLimitLoveCardList
import com.dordalio.protocol.social.request.RequestRefundByChangePlayer
import com.dordalio.protocol.social.response.ResponseFreshUserPricePrompt
import com.dordalio.protocol.social.response.ResponseGetPPTimeLimitLoveCardList
import com.dordalio.protocol.social.response.ResponseRefundByChangePlayer

/**
 * Every operation pairs a Request type with its own Response type inside ITResponse, and both
 * overloads of an operation share those types. An implementation must therefore provide all six
 * members, so a caller can use either callback or coroutine style with the same request object.
 */
interface VoiceCallService {
    /**
     * 新用户价格提示弹窗
     * @param request: RequestFreshUserPricePrompt
     * @return ResponseFreshUserPricePrompt
     */
    fun getFreshUserPricePrompt(request: RequestFreshUserPricePrompt, callback: MethodCallback<ITResponse<ResponseFreshUserPricePrompt>>): Future

    /**
     * 新用户价格提示弹窗
     * @param request: RequestFreshUserPricePrompt
     * @return ResponseFreshUserPricePrompt
     */
    suspend fun getFreshUserPricePrompt(request: RequestFreshUserPricePrompt): ITResponse<ResponseFreshUserPricePrompt>

    /**
     * 限时享受爱心卡列表
     * @param request: RequestGetPPTimeLimitLoveCardList
     * @return ResponseGetPPTimeLimitLoveCardList
     */
    fun getPPTimeLimitLoveCardList(request: RequestGetPPTimeLimitLoveCardList, callback: MethodCallback<ITResponse<ResponseGetPPTimeLimitLoveCardList>>): Future

    /**
     * 限时享受爱心卡列表
     * @param request: RequestGetPPTimeLimitLoveCardList
     * @return ResponseGetPPTimeLimitLoveCardList
     */
    suspend fun getPPTimeLimitLoveCardList(request: RequestGetPPTimeLimitLoveCardList): ITResponse<ResponseGetPPTimeLimitLoveCardList>

    /**
     * 更新换人退差价
     * @param request: RequestRefundByChangePlayer
     * @return ResponseRefundByChangePlayer
     */
    fun refundByChangePlayer(request: RequestRefundByChangePlayer, callback: MethodCallback<ITResponse<ResponseRefundByChangePlayer>>): Future

    /**
     * 更新换人退差价
     * @param request: RequestRefundByChangePlayer
     * @return ResponseRefundByChangePlayer
     */
    suspend fun refundByChangePlayer(request: RequestRefundByChangePlayer): ITResponse<ResponseRefundByChangePlayer>
}
