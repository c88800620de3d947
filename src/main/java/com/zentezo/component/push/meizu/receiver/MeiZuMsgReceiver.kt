/*
 * Receives Meizu push SDK callbacks and passes register, unregister, notification-click and
 * notification-arrival events to one listener held in the companion object. Because that listener
 * is static, whoever assigns MeiZuMsgReceiver.meizuReceiverListener gets events from every
 * receiver instance. When no listener is set, the safe call skips forwarding and the event is
 * dropped. Push-switch, alias and tag status callbacks have empty bodies and reach no listener.
 */
package com.zentezo.component.push.meizu.receiver

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

/**
 * Forwards Meizu push callbacks to the registered [MeizuReceiverListener].
 */
class MeiZuMsgReceiver : MzPushMessageReceiver() {


    override fun onUnRegisterStatus(p0: Context?, status: UnRegisterStatus?) {
        MethodTracer.i(94998)
        meizuReceiverListener?.onUnRegisterStatus(p0,status)
        MethodTracer.o(94998)
    }

    override fun onNotificationClicked(p0: Context?, p1: MzPushMessage?) {
        MethodTracer.i(95001)
        meizuReceiverListener?.onNotificationClicked(p0,p1)
        MethodTracer.o(95001)
    }

    /**
     * Push switch status is not forwarded, because MeizuReceiverListener has no method for it; the
     * alias and tag callbacks below are the same.
     */
    override fun onPushStatus(p0: Context?, status: PushSwitchStatus?) {

    }

    override fun onRegisterStatus(p0: Context?, status: RegisterStatus?) {
        MethodTracer.i(94996)
        meizuReceiverListener?.onRegisterStatus(p0,status)
        MethodTracer.o(94996)
    }

    override fun onSubAliasStatus(p0: Context?, p1: SubAliasStatus?) {
    }

    override fun onSubTagsStatus(p0: Context?, p1: SubTagsStatus?) {
    }

    override fun onNotificationArrived(p0: Context?, p1: MzPushMessage?) {
        MethodTracer.i(95003)
        meizuReceiverListener?.onNotificationArrived(p0,p1)
        MethodTracer.o(95003)
    }

    companion object {
        const val TAG = "MeiZuMsgReceiver"
        /**
         * All receiver instances share this one slot, so a later assignment replaces the earlier
         * listener. The accessors only add tracing around a plain read and write.
         */
        var meizuReceiverListener: MeizuReceiverListener? = null
            get() {
                MethodTracer.i(94896)
                val r = field
                MethodTracer.o(94896)
                return r
            }
            set(value) {
                MethodTracer.i(94897)
                field = value
                MethodTracer.o(94897)
            }
    }

    interface MeizuReceiverListener {
        fun onUnRegisterStatus(context: Context?, unRegisterStatus: UnRegisterStatus?)
        fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?)
        fun onNotificationClicked(context: Context?, mzPushMessage: MzPushMessage?)
        fun onNotificationArrived(context: Context?, mzPushMessage: MzPushMessage?)
    }

}
