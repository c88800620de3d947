package com.zentezo.walrus.bridge.widgets

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams

/**
 * The walrus container that plays one animation of any type at a time.
 */
interface IWalrusAnimView : IWalrusView, AnimViewTreasureErrorProtocol {

    fun playAnim(type: WalrusAnimType, params: WalrusAnimParams)

    fun replayAnim(speed: Float?)

    fun stopAnim()

    fun clean()

    fun isRunning(): Boolean

    fun setAnimListener(listener: WalrusAnimListener?)

    fun setAutoLifecycleManagement(enabled: Boolean)
}
