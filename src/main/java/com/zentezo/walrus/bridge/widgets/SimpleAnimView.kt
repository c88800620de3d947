package com.zentezo.walrus.bridge.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame-layout player: subclasses play, replay, stop, report running and take the listener;
 * it fills its walrus container as laid out (no resizing of its own) and has no fixed duration.
 */
abstract class SimpleAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAnimView {

    private var walrusView: IWalrusView? = null

    override fun getView(): View = this

    override fun getEffectDuration(): Long = 0L

    override fun getWalrusView(): IWalrusView? = walrusView

    override fun bindWalrusView(walrusView: IWalrusView) {
        this.walrusView = walrusView
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
    }
}
