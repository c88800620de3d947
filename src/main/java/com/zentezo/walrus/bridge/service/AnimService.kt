/*
 * Declares animation operations that each act on an IAnimView, which callers get from getAnimView
 * with optional layout params and then pass to play, replay, the running check, the listener setup
 * and stop.
 */
package com.zentezo.walrus.bridge.service

import android.content.Context
import android.view.ViewGroup
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView

interface AnimService {
    fun getAnimView(context: Context, lp: ViewGroup.LayoutParams? = null): IAnimView

    fun play(animView: IAnimView, entity: WalrusChildAnimParams)

    fun replay(animView: IAnimView, speed: Float? = null)

    fun isRunning(animView: IAnimView): Boolean

    fun setAnimListener(animView: IAnimView, listener: WalrusAnimListener)

    fun stop(animView: IAnimView)
}
