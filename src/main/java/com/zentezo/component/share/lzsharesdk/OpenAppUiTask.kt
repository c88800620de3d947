/*
 * A Runnable that calls manager.openApp for its context and platform id, passing an
 * OpenAppUiShareCallback that points back to this task.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 请求打开对应平台的app，失败时提示
 */
internal class OpenAppUiTask(
        private val manager: LzShareManager, val context: Context, private val platform: Int) : Runnable {
    override fun run() {
        MethodTracer.i(63828)
        manager.openApp(context, platform, OpenAppUiShareCallback(this@OpenAppUiTask))
        MethodTracer.o(63828)
    }

}
