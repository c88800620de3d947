/*
 * Callback that ignores its Boolean argument: it parses the notification Intent into a
 * PushExtraBean through PushRegister. It then hands that same result, possibly null, to the click
 * statistics report, to the network click post along with the stored device and user IDs, and to
 * badge clearing.
 */
package com.zentezo.component.push.lzpushsdk

import android.content.Context
import android.content.Intent
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushsdk.impl.PushBadge
import com.zentezo.component.push.lzpushsdk.impl.PushNetwork
import com.zentezo.component.push.lzpushsdk.impl.PushRds
import com.zentezo.component.push.lzpushsdk.impl.PushRegister
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PushSdkManagerParseIntent1(
    private val context: Context,
    private val intent: Intent,
    private val deviceId: String,
    private val userId: String,
    private val callback: (PushExtraBean?) -> Unit
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        MethodTracer.i(75745)
        PushRegister.instance.parseIntent(context, intent).apply {
            PushRds.instance.postNotificationClickRds(context, this)
            PushNetwork.instance.postNotificationClick(context, deviceId, userId, this)
            PushBadge.instance.cleanBadge(context, this)
            // The caller's callback runs last, after the reports and badge clearing, and the exit
            // trace marker runs after it.
            callback.invoke(this)
            MethodTracer.o(75745)
        }
    }
}
