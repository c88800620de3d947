/*
 * Implements SealNotificationProtocol with no behaviour. The game, player, click and settle
 * callbacks do nothing. The three RTC hooks return false. invokeServerTarget never calls its
 * completion.
 */
package com.zentezo.zalnera.live.component.roomGame.seal

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.protocol.SealNotificationProtocol

class SimpleNotificationProtocol : SealNotificationProtocol {
    override fun onGameCallBack(
        methodName: String?,
        channel: String?,
        results: Map<String, Any?>?
    ) {

    }

    override fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?) {

    }

    override fun onGameStateChange(gameStatus: String?, dataJson: String?) {

    }

    override fun onClickEvent(clickEventName: String, result: Map<String, Any?>) {

    }

    // As the mini game module's twin: RTC requests are refused, a settled game is ignored.
    override fun onGamePullAllOtherRTC(pull: Boolean): Boolean {
        return false
    }

    override fun onGamePullOtherRTC(uid: String?, pull: Boolean): Boolean {
        return false
    }

    override fun onGamePushSelfRTC(push: Boolean): Boolean {
        return false
    }

    override fun onGameSettled(channel: String, dataJson: String?) {
    }

    /**
     * The completion lambda is not called, so a caller that waits on it gets no response.
     */
    override fun invokeServerTarget(
        eventName: String,
        channel: String,
        env: Int,
        appId: String,
        gameId: String,
        dataJson: String,
        completion: (ITResponse<String>) -> Unit
    ) {

    }
}
