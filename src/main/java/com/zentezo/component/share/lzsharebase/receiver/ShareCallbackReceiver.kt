/*
 * Forwards each received broadcast to the platform whose id is in the int extra "platformType" (-1
 * when absent). It looks that id up in ShareProxyProvider and calls
 * BasePlatform.onBroadcastReceiver on the result.
 */
package com.zentezo.component.share.lzsharebase.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.base.BasePlatform
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class ShareCallbackReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        MethodTracer.i(70611)
        // A null intent is ignored, and only the tracer calls run.
        intent?.let {
            try {
                // a missing platform fails the cast and is logged below
                (ShareProxyProvider.getProxy(it.getIntExtra("platformType", -1)) as BasePlatform)
                        .onBroadcastReceiver(context, intent)
            } catch (e: Exception) {
                // javaClass gives the runtime class, so a subclass of this open receiver logs
                // under its own name.
                ShareLogzUtil.logE(javaClass.simpleName, e)
            }
        }
        MethodTracer.o(70611)
    }
}
