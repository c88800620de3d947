/*
 * Answers the message-hit SDK callback only by logging it; no state is changed.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.seal.callback.ISealCallback

/** 消息命中回调：仅记录回调日志。 */
class CheckMsgHitCallback : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        // Logged at error level, with every result value printed through contentToString.
        LiveRoomLogServiceProvider.miniGame.e("checkMsgHit callbackName=$callbackName, ${results.contentToString()}")
    }
}
