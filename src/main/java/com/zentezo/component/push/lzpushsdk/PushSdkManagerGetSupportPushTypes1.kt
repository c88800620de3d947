/*
 * Callback that ignores its Boolean argument: it asks PushProxyProvider for a proxy for each of
 * five fixed push types and passes onGetSupportPushTypes the types whose proxy exists and reports
 * support.
 */
package com.zentezo.component.push.lzpushsdk

import android.content.Context
import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PushSdkManagerGetSupportPushTypes1(
    private val onGetSupportPushTypes: (List<Int>) -> Unit,
    private val context: Context
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        MethodTracer.i(75520)
        mutableListOf<Int>().apply {
            // push types probed for support, in this order
            for (pushType in listOf(12, 8, 33, 31, 34)) {
                PushProxyProvider.getProxy(context, pushType)?.let {
                    if (it.isSupportPush(context)) {
                        add(pushType)
                    }
                }
            }
        }.apply {
            onGetSupportPushTypes.invoke(this)
            MethodTracer.o(75520)
        }
    }
}
