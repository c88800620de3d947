/*
 * Implements SealNotificationProtocol with empty bodies, so every game notification is ignored.
 * invokeServerTarget never calls its completion callback, and each RTC push or pull method answers
 * false.
 */
package com.zalnera.minigame.seal

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.protocol.SealNotificationProtocol

class SimpleNotificationProtocol : SealNotificationProtocol {
    override fun invokeServerTarget(
        eventName: String,
        channel: String,
        env: Int,
        appId: String,
        gameId: String,
        dataJson: String,
        completion: (ITResponse<String>) -> Unit,
    ) {
    }

    override fun onClickEvent(clickEventName: String, result: Map<String, Any?>) {}

    override fun onGameCallBack(
        methodName: String?,
        channel: String?,
        results: Map<String, Any?>?,
    ) {
    }

    /**
     * The three RTC methods return false regardless of the uid or the push/pull flag passed in.
     */
    override fun onGamePullAllOtherRTC(pull: Boolean): Boolean {
        return false
    }

    override fun onGamePullOtherRTC(uid: String?, pull: Boolean): Boolean {
        return false
    }

    override fun onGamePushSelfRTC(push: Boolean): Boolean {
        return false
    }

    override fun onGameSettled(channel: String, dataJson: String?) {}
    override fun onGameStateChange(gameStatus: String?, dataJson: String?) {}
    override fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?) {}
}
