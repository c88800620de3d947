/*
 * Opens a mini program once a Boolean precondition arrives. When the flag is true it calls
 * openMiniProgram on the first registered proxy among platform ids 1, 8 and 9, passing the given
 * payload. When the flag is false it does nothing, not even call the share callback.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class OpenMiniProgramCallback(
        private val context: Context,private val any: Any?,private  val onShareCallback: OnShareCallback?) : Function1<Boolean, Unit> {
    override fun invoke(p1:Boolean) {
        MethodTracer.i(63925)
        if (p1) {
            try {
                // The elvis chain sets the priority: 8 is tried only when 1 is missing, and 9 only
                // when both are.
                val platform =
                        ShareProxyProvider.getProxy(1)
                                ?: ShareProxyProvider.getProxy(8)
                                ?: ShareProxyProvider.getProxy(9)
                platform!!.openMiniProgram(context, any)
            } catch (e: Exception) {
                ShareLogzUtil.logW("LzShareManager", e)
                // Any failure, including none of the three proxies being registered, goes to the
                // optional callback under platform id 1, whichever proxy was tried.
                onShareCallback?.onShareFailed(1, e.message)
            }

        }
        MethodTracer.o(63925)
    }

}
