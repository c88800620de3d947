/*
 * Declares the gift-related remote calls as an interface that some client implementation must
 * provide. Each operation is declared twice under one name, once taking a MethodCallback and
 * returning a Future, and once as a suspend function returning the ITResponse directly. Both forms
 * of a pair take the same request type and yield the same response type wrapped in ITResponse, so
 * callers pick a style without changing the data they build. Kotlin tells the two overloads apart
 * by their parameter count.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestCheckCouponBeforeGiveGift
import com.dordalio.protocol.interact.request.RequestConvenientGift
import com.dordalio.protocol.interact.request.RequestGetGiftBoxRelation
import com.dordalio.protocol.interact.request.RequestGetGiftGroup
import com.dordalio.protocol.interact.request.RequestGetGiftListBySource
import com.dordalio.protocol.interact.request.RequestGetGraffitiGift
import com.dordalio.protocol.interact.request.RequestGetGraffitiHistoryList
import com.dordalio.protocol.interact.request.RequestGetLiveEffectInfo
import com.dordalio.protocol.interact.request.RequestGetPlayGameProps
import com.dordalio.protocol.interact.request.RequestGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.request.RequestSendDecorateGift
import com.dordalio.protocol.interact.request.RequestUserSkillsList
import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift
import com.dordalio.protocol.interact.response.ResponseConvenientGift
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.dordalio.protocol.interact.response.ResponseGetGiftListBySource
import com.dordalio.protocol.interact.response.ResponseGetGraffitiGift
import com.dordalio.protocol.interact.response.ResponseGetGraffitiHistoryList
import com.dordalio.protocol.interact.response.ResponseGetLiveEffectInfo
import com.dordalio.protocol.interact.response.ResponseGetPlayGameProps
import com.dordalio.protocol.interact.response.ResponseGetSpecificGiftCollectSeries
import com.dordalio.protocol.interact.response.ResponseSendDecorateGift
import com.dordalio.protocol.interact.response.ResponseUserSkillsList

/**
 * 送礼相关协议
 */
interface GiftService {
    
    /**
     * 送礼前检查优惠券
     */
    fun checkCouponBeforeGiveGift(request: RequestCheckCouponBeforeGiveGift, callback: MethodCallback<ITResponse<ResponseCheckCouponBeforeGiveGift>>): Future
    
    /**
     * Coroutine form of the coupon check above: it suspends until the ITResponse is available
     * instead of handing it to a MethodCallback. It can only be called from a coroutine or another
     * suspend function.
     */
    suspend fun checkCouponBeforeGiveGift(request: RequestCheckCouponBeforeGiveGift): ITResponse<ResponseCheckCouponBeforeGiveGift>
    
    /**
     * 获取便捷礼物
     */
    fun getConvenientGift(request: RequestConvenientGift, callback: MethodCallback<ITResponse<ResponseConvenientGift>>): Future
    
    /**
     * Same request and response types as the callback overload above. Because only the argument
     * count differs, dropping the callback argument selects this form.
     */
    suspend fun getConvenientGift(request: RequestConvenientGift): ITResponse<ResponseConvenientGift>
    
    /**
     * 获取礼物盒关联关系
     */
    fun getGiftBoxRelation(request: RequestGetGiftBoxRelation, callback: MethodCallback<ITResponse<ResponseGetGiftBoxRelation>>): Future
    
    /**
     * Suspending counterpart of the gift box relation call; it returns no Future, so the caller's
     * coroutine scope, not a returned handle, governs its lifetime.
     */
    suspend fun getGiftBoxRelation(request: RequestGetGiftBoxRelation): ITResponse<ResponseGetGiftBoxRelation>
    
    /**
     * 获取礼物组
     */
    fun getGiftGroup(request: RequestGetGiftGroup, callback: MethodCallback<ITResponse<ResponseGetGiftGroup>>): Future
    
    /**
     * Suspending counterpart of the gift group fetch, returning the same wrapped response the
     * callback receives.
     */
    suspend fun getGiftGroup(request: RequestGetGiftGroup): ITResponse<ResponseGetGiftGroup>
    
    /**
     * 获取礼物列表
     */
    fun getGiftListBySource(request: RequestGetGiftListBySource, callback: MethodCallback<ITResponse<ResponseGetGiftListBySource>>): Future
    
    /**
     * Suspending form of the list-by-source fetch; it takes the same request object as the
     * callback overload.
     */
    suspend fun getGiftListBySource(request: RequestGetGiftListBySource): ITResponse<ResponseGetGiftListBySource>
    
    /**
     * 拉取涂鸦礼物
     */
    fun getGraffitiGift(request: RequestGetGraffitiGift, callback: MethodCallback<ITResponse<ResponseGetGraffitiGift>>): Future
    
    /**
     * Suspending counterpart of the graffiti gift fetch.
     */
    suspend fun getGraffitiGift(request: RequestGetGraffitiGift): ITResponse<ResponseGetGraffitiGift>
    
    /**
     * 拉取涂鸦礼物历史
     */
    fun getGraffitiHistoryList(request: RequestGetGraffitiHistoryList, callback: MethodCallback<ITResponse<ResponseGetGraffitiHistoryList>>): Future
    
    /**
     * Suspending counterpart of the graffiti history fetch.
     */
    suspend fun getGraffitiHistoryList(request: RequestGetGraffitiHistoryList): ITResponse<ResponseGetGraffitiHistoryList>
    
    /**
     * 获取直播间礼物特效使用信息
     */
    fun getLiveEffectInfo(request: RequestGetLiveEffectInfo, callback: MethodCallback<ITResponse<ResponseGetLiveEffectInfo>>): Future
    
    /**
     * Suspending form of the live effect info fetch.
     */
    suspend fun getLiveEffectInfo(request: RequestGetLiveEffectInfo): ITResponse<ResponseGetLiveEffectInfo>
    
    /**
     * 获取直播间游戏道具
     */
    fun getPlayGameProps(request: RequestGetPlayGameProps, callback: MethodCallback<ITResponse<ResponseGetPlayGameProps>>): Future
    
    /**
     * Suspending form of the game props fetch.
     */
    suspend fun getPlayGameProps(request: RequestGetPlayGameProps): ITResponse<ResponseGetPlayGameProps>
    
    /**
     * 用户选择游戏模式技能持有列表
     */
    fun getPlayerSkillInfoList(request: RequestUserSkillsList, callback: MethodCallback<ITResponse<ResponseUserSkillsList>>): Future
    
    /**
     * Its name differs from its types: it sends RequestUserSkillsList and yields
     * ResponseUserSkillsList, whose title, desc, skillsList and prompt are all nullable and need
     * null checks.
     */
    suspend fun getPlayerSkillInfoList(request: RequestUserSkillsList): ITResponse<ResponseUserSkillsList>
    
    /**
     * 根据礼物获取该礼物所属的所有礼物集礼物
     */
    fun getSpecificGiftCollectSeries(request: RequestGetSpecificGiftCollectSeries, callback: MethodCallback<ITResponse<ResponseGetSpecificGiftCollectSeries>>): Future
    
    /**
     * Suspending form of the gift collect series lookup.
     */
    suspend fun getSpecificGiftCollectSeries(request: RequestGetSpecificGiftCollectSeries): ITResponse<ResponseGetSpecificGiftCollectSeries>
    
    /**
     * 发送装扮礼物
     */
    fun sendDecorateGift(request: RequestSendDecorateGift, callback: MethodCallback<ITResponse<ResponseSendDecorateGift>>): Future
    
    /**
     * Suspending counterpart of sending a decorate gift; the callback form above returns a Future
     * and this one does not.
     */
    suspend fun sendDecorateGift(request: RequestSendDecorateGift): ITResponse<ResponseSendDecorateGift>
}
