/*
 * Declares the contract for an agent that drives one kind of animation inside a WalrusAnimView.
 * Subclasses supply the widget and accept child parameters, listeners and speed. They also handle
 * start, release, bitmap capture and play-state queries.
 */
package com.zentezo.walrus.widget.assistant

import android.graphics.Bitmap

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListener
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.widget.WalrusAnimView

/**
 * Type and view are fixed at construction and returned unchanged by the two getters.
 */
abstract class IWalrusAnimAgent(private val type: WalrusAnimType , private val walrusAnimView: WalrusAnimView) {

                                                fun getType(): WalrusAnimType {
        return type
    }

                fun getAnimView(): WalrusAnimView {
        return walrusAnimView
    }
    abstract fun getAnimWidget(): IAnimView?

                abstract fun setChildAnimParams(walrusChildAnimParams: WalrusChildAnimParams)

                    abstract fun setAnimListener(listener: WalrusAnimListener)

                    abstract fun setTreasureErrorListener2(listener: WalrusAnimTreasureErrorListener?)

                        abstract fun start()

    /**
     * Speed is nullable, and each subclass decides what null means.
     */
    abstract fun setSpeed(speed: Float?)

            abstract fun release()

                abstract fun captureBitmap(): Bitmap?

                    abstract fun isPlaying(): Boolean
}
