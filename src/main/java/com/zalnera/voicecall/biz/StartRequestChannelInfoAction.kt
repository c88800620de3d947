/*
 * Repeatedly asks the call model to create the call for the manager's target user with the
 * settings fixed at construction, and stops the repeating task after five attempts.
 */
package com.zalnera.voicecall.biz

import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Notification
import kotlin.jvm.internal.Ref

/**
 * 用来请求频道信息
 */
class StartRequestChannelInfoAction(val retryCount: Ref.IntRef, val manager: VoiceCallManager, val callBizType: Int, val matchId: Long?, val isAccompany: Boolean): (Notification<Long>) -> Unit {

    override fun invoke(notification: Notification<Long>) {
        // The Ref.IntRef keeps its count across invocations; on the sixth tick, when element is 5,
        // the task is stopped and no request is sent.
        if (retryCount.element >= 5) { // 已达到重试次数，停止拉频道信息
            VoiceCallManager.stopRequestChannelInfoTask()
            return
        }

        retryCount.element++

        Logz.tag("VoiceCallManager").i("request channelInfo")
        VoiceCallManager.callModel.requestCreateVoiceCall(manager.targetUserId, callBizType, matchId, isAccompany)
    }

}
