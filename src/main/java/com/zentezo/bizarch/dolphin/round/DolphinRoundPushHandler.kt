package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.api.push.DolphinPushMessageCenter
import com.zentezo.bizarch.dolphin.base.DolphinConstants
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPushEvent

class DolphinRoundPushHandler(
    private val bizID: String,
    private val appPlatformId: String,
    private val sceneInstanceID: String,
    private val onEvent: (DolphinRoundPushEvent) -> Unit
) {

    private var subscriptionToken: String? = null
    private var subscribed: Boolean = false

    private fun buildTopic(): String = DolphinConstants.buildLiveTopic(
            appPlatformId,
            bizID
        )

    /**
     * 订阅轮唱状态变更推送并转发给 onEvent 回调。
     */
    fun subscribe() {
        // Repeated subscribe calls are ignored, so at most one subscription token is held per
        // handler.
        if (subscribed) {
            DLog.i(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "round push subscribe skipped",
                    mapOf(
                        "bizID" to bizID,
                        "reason" to "already_started"
                    )
                )
            )
            return
        }
        // Set before subscribing so that an unsubscribe arriving while the subscribe call runs can
        // clear it and be detected below.
        subscribed = true
        val topic = buildTopic()
        val token = DolphinPushMessageCenter.subscribe(
            topic = topic,
            bizType = ROUND_SING_STATUS_CHANGE_BIZ_TYPE,
            sceneInstanceIdProvider = { sceneInstanceID },
            listener = ::handlePush
        )
        // 订阅过程中可能已被取消
        if (!subscribed) {
            DolphinPushMessageCenter.unsubscribe(token)
            DLog.i(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "round push subscribe cancelled",
                    mapOf(
                        "bizID" to bizID,
                        "topic" to topic
                    )
                )
            )
            return
        }
        subscriptionToken = token
        DLog.i(
            TAG,
            DLog.format(
                sceneInstanceID,
                "round push subscribed",
                mapOf(
                    "bizID" to bizID,
                    "topic" to topic,
                    "bizType" to ROUND_SING_STATUS_CHANGE_BIZ_TYPE
                )
            )
        )
    }

    /**
     * 取消轮唱状态变更推送订阅。
     */
    fun unsubscribe() {
        // Cleared first so an in-flight subscribe sees the cancellation even when no token exists
        // yet.
        subscribed = false
        val token = subscriptionToken
        if (token == null) {
            DLog.i(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "round push unsubscribe skipped",
                    mapOf(
                        "bizID" to bizID,
                        "reason" to "token_nil"
                    )
                )
            )
            return
        }
        // Cleared before unsubscribing so a repeated unsubscribe takes the skipped path instead of
        // releasing the same token twice.
        subscriptionToken = null
        DolphinPushMessageCenter.unsubscribe(token)
        DLog.i(
            TAG,
            DLog.format(
                sceneInstanceID,
                "round push unsubscribed",
                mapOf(
                    "bizID" to bizID
                )
            )
        )
    }

    /**
     * Topic is shared per platform and business, so pushes are filtered here by bizID; a null
     * bizID or one for another business is dropped without calling onEvent.
     */
    fun handlePush(model: DolphinPushBridgeModel) {
        val pushBizId = model.bizID ?: run {
            DLog.i(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "round push ignored",
                    mapOf(
                        "pushTraceID" to model.traceID,
                        "bizID" to bizID,
                        "reason" to "biz_id_empty",
                        "sceneID" to model.sceneID,
                        "dataVersion" to model.dataVersion
                    )
                )
            )
            return
        }
        if (pushBizId != bizID) {
            DLog.i(
                TAG,
                DLog.format(
                    sceneInstanceID,
                    "round push ignored",
                    mapOf(
                        "pushTraceID" to model.traceID,
                        "bizID" to bizID,
                        "pushBizID" to pushBizId,
                        "reason" to "biz_id_mismatch",
                        "sceneID" to model.sceneID,
                        "dataVersion" to model.dataVersion
                    )
                )
            )
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                sceneInstanceID,
                "round push received",
                mapOf(
                    "pushTraceID" to model.traceID,
                    "bizID" to bizID,
                    "sceneID" to model.sceneID,
                    "dataVersion" to model.dataVersion,
                    "pushType" to model.pushType
                )
            )
        )
        // Only the bizID is forwarded; the push payload is not passed on.
        onEvent(
            DolphinRoundPushEvent(
                bizId = pushBizId
            )
        )
    }

    companion object {
        private const val TAG = "DolphinRoundPushHandler"
        private const val ROUND_SING_STATUS_CHANGE_BIZ_TYPE = "round_sing_status_change"
    }
}
