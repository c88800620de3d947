/*
 * Builds and sends the room's gift-giving and parcel-item requests as protobuf tasks, each
 * returning a Deferred that completes with the response builder. The request details come from a
 * LiveSendGiftParams object and a sender id kept as mutable state, so setParams and setSendUserId
 * must run before sendGift or useParcelItem. sendGift first validates that state and fails fast
 * without sending. sendDecorateGift2 works apart from that state, passing its arguments straight
 * to a lazily created gift service client.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm.respository

import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftParams
import com.dordalio.protocol.interact.request.RequestSendDecorateGift
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class LiveSendGiftRepository {

    /**
     * Built on first use, so the IDL config is only read when sendDecorateGift2 is first called.
     */
    private val giftClient by lazy {
        GiftServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Starts as an empty LiveSendGiftParams, which fails checkParams until setParams supplies
     * targets, a scene and a product.
     */
    private var params : LiveSendGiftParams

    /**
     * Zero until setSendUserId is called; useParcelItem only copies it into the request when it is
     * positive.
     */
    private var sendUserId: Long = 0L

    init {
        params = LiveSendGiftParams()
    }

    /**
     * Rejects, in order, empty or null targets, a null scene, and a missing product or product id
     * 0, logging a warning for the first failure found.
     */
    private fun checkParams(): Boolean {
        if (params.targetUserIds.isNullOrEmpty()) {
            if (params.source == 1) {
                Logz.tag("live_gift_send_tag").w("当前场景，送礼参数需要targetUserId!")
            } else {
                Logz.tag("live_gift_send_tag").w("当前场景，送礼参数需要targetUserIds!")
            }
            return false
        }
        if (params.scene == null) {
            Logz.tag("live_gift_send_tag").w("送礼参数缺少scene，require setScene()!")
            return false
        }

        if (params.productIdCount == null || params.productIdCount?.id == 0L) {
            Logz.tag("live_gift_send_tag").w("送礼参数缺少商品参数，productId = ${params.productIdCount?.id}")
            return false
        }
        return true
    }

    fun sendGift(liveId: Long, repeatType: Int): Deferred<LZLiveBusinessPtlbuf.ResponseLiveGiveGift.Builder> {
        // Invalid params never reach the network: the caller gets an already-failed Deferred, so
        // awaiting it throws instead of returning a response.
        if (!checkParams()) {
            return CompletableDeferred<LZLiveBusinessPtlbuf.ResponseLiveGiveGift.Builder>().apply {
                completeExceptionally(Throwable("请求参数错误"))
            }
        }
        // The request fields are copied straight from params, and scene is non-null here because
        // checkParams has already passed.
        val pReq = LZLiveBusinessPtlbuf.RequestLiveGiveGift.newBuilder()
        pReq.userFlag = PBHelper.buildHead()
        pReq.liveId = liveId
        pReq.repeatType = repeatType
        params.scene?.let {
            pReq.scene = it
        }
        pReq.useDiscountGift = params.isUseDiscount

        pReq.isUseCoupon = params.isUseCoupon

        pReq.source = params.source
        pReq.giftType = params.giftType

        params.fillTextData?.let {
            pReq.data = it.text
        }
        // Target routing depends on source: source 1 sends only the first id as toUserId, while
        // any other source sends the whole list as toUserIds; source 14 also sets toUserId, so
        // targets [7, 9] give toUserIds [7, 9] and toUserId 7.
        if (!params.targetUserIds.isNullOrEmpty()) {
            if (params.source == 1) {
                pReq.toUserId = params.targetUserIds?.get(0)?:0L
            }else {
                pReq.addAllToUserIds(params.targetUserIds)
            }
            if (params.source == 14) {
                pReq.toUserId = params.targetUserIds?.get(0)?:0L
            }

        }

        // Any non-null countString is sent, including an empty one, unlike useParcelItem, which
        // skips empty strings.
        if (params.countString != null) {
            pReq.countString = params.countString
        }
        pReq.sendUserid = sendUserId

        // Sends exactly one product entry holding the params' id, count and optional label.
        if (params.productIdCount != null) {
            pReq.addAllProductIdCounts(
                mutableListOf(
                    LZModelsPtlbuf.productIdCount.newBuilder().
                    setCount(params.productIdCount!!.count).
                    setProductId(params.productIdCount!!.id).apply { params.productIdCount?.label?.let { setLabel(it) } }.
                    build()
                )
            )
        }

        // The graffiti struct is always attached; when the screenshot path and JSON are both null
        // or empty, it is sent with neither field set.
        pReq.ppGraffitiParams = LZModelsPtlbuf.structPPGraffitiParams.newBuilder().run {
            params.screenshotImage?.let {
                if (!it.isEmpty()) setScreenImagePath(it)
            }
            params.graffitiJson?.let {
                if (!it.isNullOrEmpty()) {
                    jsonString = it
                }
            }
            build()
        }

        pReq.playwayId = params.playWayId
        // 冲宫目标用户
        pReq.rechargePlaceTargetUserId = params.palaceTargetUserId

        // Marked as needing auth and sent with operation code 4689; the returned Deferred is the
        // task's own.
        val livePBHelper = PBCoTask(pReq, LZLiveBusinessPtlbuf.ResponseLiveGiveGift.newBuilder())
        livePBHelper.setNeedAuth(true)
        livePBHelper.setOP(4689)
        return livePBHelper.sendAsync()
    }

    /**
     * Does not call checkParams, so it sends even when params have no targets or scene, and it
     * fills receiverId from its argument alongside the target routing below.
     */
    fun useParcelItem(
        liveId: Long,
        repeatType: Int,
        id: Long,
        count: Int,
        toUserType: Int,
        toUserId: Long,
        isAllUser: Int
    ) : Deferred<LZLiveBusinessPtlbuf.ResponseUseLiveParcelItem.Builder> {
        val pReq = LZLiveBusinessPtlbuf.RequestUseLiveParcelItem.newBuilder()
        val pRes = LZLiveBusinessPtlbuf.ResponseUseLiveParcelItem.newBuilder()
        pReq.userFlag = PBHelper.buildHead()
        pReq.liveId = liveId
        pReq.productId = id
        pReq.count = count
        pReq.receiverId = toUserId
        pReq.isAllUser = isAllUser
        pReq.toUserType = toUserType
        // Uses the same source-based routing as sendGift, so these fields may be set in addition
        // to receiverId.
        if (params.targetUserIds?.isNotEmpty() == true) {
            if (params.source == 1) {
                pReq.toUserId = params.targetUserIds?.get(0) ?: 0L
            } else {
                pReq.addAllToUserIds(params.targetUserIds)
            }
            if (params.source == 14) {
                pReq.toUserId = params.targetUserIds?.get(0) ?: 0L
            }

        }

        params.countString?.let {
            if(it.isNotEmpty()){
                pReq.countString = it
            }
        }

        // A non-positive repeatType or sendUserId is left unset rather than sent as zero.
        if(repeatType > 0) {
            pReq.repeatType = repeatType
        }
        if(sendUserId > 0) {
            pReq.sendUserid = sendUserId
        }

        params.scene?.let {
            pReq.scene = it
        }

        // Unlike sendGift, this task is not marked with setNeedAuth and uses operation code 4785.
        val livePBHelper = PBCoTask(pReq, pRes)
        livePBHelper.setOP(4785)
        return livePBHelper.sendAsync()
    }

    fun getSendUserId(): Long {
        return sendUserId
    }

    /**
     * Ignores params and sendUserId; it suspends on the lazily built client and returns whatever
     * that client returns.
     */
    suspend fun sendDecorateGift2(liveId: Long, userIds: List<Long>?, count: Int, productId: Long) =
        giftClient.sendDecorateGift(RequestSendDecorateGift(liveId, userIds, count, productId))

    /**
     * Replaces the whole params object, so later sends see only the fields of the new instance.
     */
    fun setParams(params: LiveSendGiftParams) {
        this.params = params
    }

    fun setSendUserId(uid: Long) {
        this.sendUserId = uid
    }
}
