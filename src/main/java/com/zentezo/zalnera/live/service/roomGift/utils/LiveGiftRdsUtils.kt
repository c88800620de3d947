/*
 * Posts gift analytics events to RDSAgent. Each method puts string values into a map under a fixed
 * event name. Every value is converted with toString(), so a null nullable argument is sent as the
 * text "null". Receiver id lists are joined with commas and no spaces, and a null or empty list
 * gives an empty string.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

import com.dorvinia.cylavik.rds.RDSAgent

object LiveGiftRdsUtils {

    /**
     * 上报送礼结果
     */
    fun reportSendResult(
        liveId: Long,
        giftId: Long,
        users: List<Long>?,
        doubleHit: Int,
        code: Int?,
        transactionId: Long?,
        totalCount: Int?,
        giftDoubleHitExpLevel: Int,
    ) {

        // For example, users [12, 34] becomes "12,34".
        val usersJoinStr = StringBuilder()
        if (users != null && users.isNotEmpty()) {
            for (i in users.indices) {
                // The comma goes only before the second and later ids, so there is no trailing
                // comma.
                if (i > 0) {
                    usersJoinStr.append(",")
                }
                usersJoinStr.append(users[i].toString())
            }
        }
        // Map keys differ from the parameter names: code is sent as "state", giftDoubleHitExpLevel
        // as "nativeType", and totalCount as "rCode". A null code, transactionId or totalCount is
        // sent as "null".
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_SEND_RESULT",
            hashMapOf(
                "liveId" to liveId.toString(),
                "productId" to giftId.toString(),
                "receivers" to usersJoinStr.toString(),
                "repeatType" to doubleHit.toString(),
                "state" to code.toString(),
                "transactionId" to transactionId.toString(),
                "nativeType" to giftDoubleHitExpLevel.toString(),
                "rCode" to totalCount.toString(),
            )
        )
    }

    /**
     * 上报点击送礼按钮
     */
    fun reportGiftSend(
        liveId: Long,
        identity: Long,
        productId: Long,
        name: String?,
        price: Int,
        doubleHitCount: Int,
        btnStr: String?,
        receiveTargetIds: List<Long>?,
    ) {
        // This uses the same comma joining as reportSendResult, so an empty or null
        // receiveTargetIds gives "".
        val usersJoinStr = StringBuilder()
        if (receiveTargetIds != null && receiveTargetIds.isNotEmpty()) {
            for (i in receiveTargetIds.indices) {
                if (i > 0) {
                    usersJoinStr.append(",")
                }
                usersJoinStr.append(receiveTargetIds[i].toString())
            }
        }
        // identity is sent as "groupId", doubleHitCount as "count", and btnStr as "countString". A
        // null name or btnStr becomes "null".
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_SEND_CLICK",
            hashMapOf(
                "liveId" to liveId.toString(),
                "groupId" to identity.toString(),
                "productId" to productId.toString(),
                "name" to name.toString(),
                "price" to price.toString(),
                "count" to doubleHitCount.toString(),
                "countString" to btnStr.toString(),
                "receivers" to usersJoinStr.toString(),
            )
        )
    }

    /**
     * 上报暴击礼物曝光
     */
    fun reportHitExposure(liveId: Long, giftId: Long) {
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_HIT_EXPOSURE",
            hashMapOf(
                "liveId" to liveId.toString(),
                "productId" to giftId.toString(),
            )
        )
    }

    /**
     * 上报暴击礼物点击
     */
    fun reportHitClick(liveId: Long, giftId: Long) {
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_HIT_CLICK",
            hashMapOf(
                "liveId" to liveId.toString(),
                "productId" to giftId.toString(),
            )
        )
    }

    /**
     * 上报暴击礼物进入消失动画前暴击次数
     */
    fun reportHitOneTransaction(liveId: Long, giftId: Long, hitCount: Int) {
        // Sends the hit count reached before the dismiss animation starts, under the key
        // "hitCount".
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_HIT_ONE_TRANSACTION",
            hashMapOf(
                "liveId" to liveId.toString(),
                "productId" to giftId.toString(),
                "hitCount" to hitCount.toString(),
            )
        )
    }

    /**
     * 上报暴击礼物最终暴击结果
     */
    fun reportHitDismiss(liveId: Long, giftId: Long, finalHitCount: Int, reason: Int) {
        // Reuses the "hitCount" key for the final count. reason is sent as its number.
        RDSAgent.postEvent(
            "EVENT_LIVE_GIFT_HIT_DISMISS",
            hashMapOf(
                "liveId" to liveId.toString(),
                "productId" to giftId.toString(),
                "hitCount" to finalHitCount.toString(),
                "reason" to reason.toString(),
            )
        )
    }
}
