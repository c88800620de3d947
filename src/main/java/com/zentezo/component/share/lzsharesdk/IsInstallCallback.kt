/*
 * Answers through a Boolean callback whether a platform's app is installed. When the incoming flag
 * is true it asks that platform's proxy via isAppInstalled, and when the flag is false it reports
 * false straight away.
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class IsInstallCallback(
        private val platform: Int,
        private val context: Context,
        private val callback: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        MethodTracer.i(63365)
        if (p1) {
            try {
                // A missing proxy throws at !!, and that or any exception from isAppInstalled is
                // logged as an error and reported as false.
                callback.invoke(ShareProxyProvider.getProxy(platform)!!.isAppInstalled(context))
            } catch (e: Exception) {
                ShareLogzUtil.logE("LzShareManager", e)
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
        }
        MethodTracer.o(63365)
    }

}
