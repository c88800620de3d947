/*
 * Reports a platform's SDK version to a String callback once a Boolean precondition arrives. When
 * the flag is true it asks that platform's proxy for getSdkVersion. When the flag is false, the
 * callback gets "unknow".
 */
package com.zentezo.component.share.lzsharesdk

import android.content.Context
import com.zentezo.component.share.lzsharebase.ShareProxyProvider
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1

internal class GetSdkVersionCallback(
        private val platform: Int, private val context: Context, private val callback: Function1<String, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(isBefore:Boolean) {
        MethodTracer.i(63072)
        if (isBefore) {
            try {
                val iPlatform = ShareProxyProvider.getProxy(platform)
                val sdkVersion = iPlatform?.getSdkVersion(context)
                // A missing proxy or a null version throws at !!, and the catch logs a warning and
                // passes "unknow" instead.
                callback.invoke(sdkVersion!!)
            } catch (e: Exception) {
                ShareLogzUtil.logW("LzShareManager", e)
                callback.invoke("unknow")
            }
        } else {
            callback.invoke("unknow")
        }
        MethodTracer.o(63072)
    }

}
