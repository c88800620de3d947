/*
 * Handles a tap in the share popup. It closes the window, notifies the caller's optional item
 * listener, then starts shareKey with the key share and share callback stored in ShowCallback.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.share.lzsharesdk.ui.LzSharePopWindow
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * popwindow的点击监听
 */
internal class ShowItemClickListener(
        private val outer: ShowCallback, private val window: LzSharePopWindow) : OnShareItemClickListener {
    override fun OnShareItemClick(context: Context, platform: Int) {
        MethodTracer.i(64987)
        // Destroying the window first means it is gone even if the optional listener or shareKey
        // throws afterwards.
        window.destroy()
        if (null != outer.onShareItemClickListener)
            outer.onShareItemClickListener.OnShareItemClick(context, platform)
        outer.manager.shareKey(context, platform, outer.keyShare, outer.onShareCallback)
        MethodTracer.o(64987)
    }
}
