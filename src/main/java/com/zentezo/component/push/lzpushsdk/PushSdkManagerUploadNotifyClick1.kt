/*
 * Callback that ignores its Boolean argument: it builds a PushExtraBean from a stored group ID and
 * channel and attaches a PushBean. It then sends the click to the statistics report first and the
 * network second, clearing no badge and calling no callback.
 */
package com.zentezo.component.push.lzpushsdk

import android.content.Context
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushsdk.impl.PushNetwork
import com.zentezo.component.push.lzpushsdk.impl.PushRds
import com.zentezo.component.push.lzpushsdk.impl.PushRegister
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PushSdkManagerUploadNotifyClick1(
    private val groupId: String?,
    private val channel: Int,
    private val token: String?,
    private val context: Context,
    private val deviceId: String,
    private val userId: String
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        MethodTracer.i(75815)
        val pushExtraBean = PushExtraBean()
        pushExtraBean.groupId = groupId
        pushExtraBean.channel = channel
        // A non-null token becomes a new PushBean with no error and a pushType equal to the
        // channel. Otherwise, if the proxy registered for the channel is a PushBaseProxy, its
        // mPushBean is used; if not, pushBean stays null.
        val obj = (token?.let { PushBean(it, null, channel) }
            ?: let { PushRegister.instance.getPushProxy(channel) as? PushBaseProxy }
                ?.let { pushProxy ->
                    pushProxy.mPushBean
                })

        pushExtraBean.pushBean = obj
        PushRds.instance.postNotificationClickRds(context, pushExtraBean)
        PushNetwork.instance
            .postNotificationClick(context, deviceId, userId, pushExtraBean)
        MethodTracer.o(75815)
    }
}
