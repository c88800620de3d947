package com.zentezo.seal.protocol

import com.zentezo.itnet.lthrift.service.ITResponse

/**
 * What the game tells the app (set as SealGameParams.notificationDelegate). The onPreOpt hooks let
 * the app confirm a seat or game operation first: by default they go ahead at once; an in-game
 * order is refused unless the app confirms it.
 */
interface SealNotificationProtocol {

    /**
     * Sends a game event to the app's server; completion gets the server's answer.
     */
    fun invokeServerTarget(
        eventName: String,
        channel: String,
        env: Int,
        appId: String,
        gameId: String,
        dataJson: String,
        completion: (ITResponse<String>) -> Unit,
    )

    fun onClickEvent(clickEventName: String, result: Map<String, Any?>)

    fun onGameCallBack(methodName: String?, channel: String?, results: Map<String, Any?>?)

    fun onGamePullAllOtherRTC(pull: Boolean): Boolean

    fun onGamePullOtherRTC(uid: String?, pull: Boolean): Boolean

    fun onGamePushSelfRTC(push: Boolean): Boolean

    fun onGameSettled(channel: String, dataJson: String?)

    fun onGameStateChange(gameStatus: String?, dataJson: String?)

    fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?)

    fun onPreCreateInnerOrder(channel: String, dataJson: String, invokeBlock: (Boolean) -> Unit) {
        invokeBlock(false)
    }

    fun onPreOptCancelJoinGame(uid: String, seatIndex: Int, invokeBlock: () -> Unit) {
        invokeBlock()
    }

    fun onPreOptJoinGame(uid: String, seatIndex: Int, invokeBlock: () -> Unit) {
        invokeBlock()
    }

    fun onPreOptKickUser(uid: String, invokeBlock: () -> Unit) {
        invokeBlock()
    }

    fun onPreOptStartGame(uid: String, invokeBlock: () -> Unit) {
        invokeBlock()
    }
}
