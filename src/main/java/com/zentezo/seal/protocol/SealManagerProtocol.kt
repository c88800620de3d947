package com.zentezo.seal.protocol

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.zentezo.seal.model.SealInnerParams

/**
 * A channel module's SDK lifecycle, driven by SealManager: init with the channel's keys from the
 * SDK config, load a game into a container, destroy it.
 */
interface SealManagerProtocol {

    /**
     * Reports back through SealContext: checkAllInitSuccess(channel) or handleInitSDKFail.
     */
    fun initSDK(context: Context, channelAppID: String?, channelAppKey: String?, channelAppChannel: String?)

    /**
     * Loads the game into container; successBlock runs once the params are accepted, the load
     * result goes to SealContext.handleLoadGameSuccess / handleLoadGameError.
     */
    fun loadGame(activity: Activity, gameParams: SealInnerParams, container: ViewGroup, traceId: String, successBlock: () -> Unit)

    /** Whether a game was there to destroy. */
    fun destroyGame(): Boolean
}
