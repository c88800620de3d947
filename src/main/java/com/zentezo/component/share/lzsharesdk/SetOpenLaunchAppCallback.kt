/*
 * Registers an OnOpenLaunchAppListener with one platform's proxy once a Boolean precondition comes
 * back true, and skips the call when the flag is false.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.interfaces.OnOpenLaunchAppListener
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class SetOpenLaunchAppCallback(
        private val platform: Int,
        private val context: Context,
        private val onOpenLaunchAppListener: OnOpenLaunchAppListener) : Function1<Boolean, Unit> {
    override fun invoke(isBefore: Boolean) {
        MethodTracer.i(64039)
        if (isBefore) {
            try {
                // A missing proxy throws at !!, and that or any failure of setOpenLaunchApp is
                // only logged as a warning, so the listener hears nothing here.
                ShareProxyProvider.getProxy(platform)!!.setOpenLaunchApp(context, onOpenLaunchAppListener)
            } catch (e: Exception) {
                ShareLogzUtil.logW("LzShareManager", e)
            }
        }
        MethodTracer.o(64039)
    }

}
