/*
 * Receives Xiaomi push SDK callbacks and forwards four of them to one listener held in the
 * companion object. Each override first runs the base SDK handler, then passes the same context
 * and message to the listener if one is set. Callbacks that arrive while the listener is null go
 * only to the base handler. Permission requests and pass-through messages are never forwarded.
 * Because the listener is a single shared slot, setting it replaces any earlier one.
 */
package com.zentezo.component.push.xiaomi.receiver

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米push信息接收器
 *
 */
class XiaoMiMsgReceiver : PushMessageReceiver() {

    companion object {

        const val TAG = "XiaoMiMsgReceiver"

        /**
         * 小米push状态接口
         *
         */
        var xiaomiReceiverListener: XiaoMiReceiverListener? = null
            get() {
                MethodTracer.i(94869)
                // The field is copied into a local so that the value read before the closing trace
                // call is the one returned.
                val temXiaomiReceiverListener = field
                MethodTracer.o(94869)
                return temXiaomiReceiverListener
            }
            set(value) {
                MethodTracer.i(94870)
                // Assigning null detaches the listener, so later callbacks stop at the base
                // handler.
                field = value
                MethodTracer.o(94870)
            }
    }

    override fun onReceiveRegisterResult(context: Context?, commandMessage: MiPushCommandMessage?) {
        MethodTracer.i(94885)
        super.onReceiveRegisterResult(context, commandMessage)
        // The listener is read through the getter at the moment the callback runs, so a listener
        // set after registration began still receives this result.
        xiaomiReceiverListener?.onReceiveRegisterResult(context, commandMessage)
        MethodTracer.o(94885)
    }

    override fun onCommandResult(context: Context?, commandMessage: MiPushCommandMessage?) {
        MethodTracer.i(94884)
        super.onCommandResult(context, commandMessage)
        xiaomiReceiverListener?.onCommandResult(context, commandMessage)
        MethodTracer.o(94884)
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        MethodTracer.i(94881)
        super.onNotificationMessageClicked(context, message)
        xiaomiReceiverListener?.onNotificationMessageClicked(context, message)
        MethodTracer.o(94881)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        MethodTracer.i(94886)
        super.onNotificationMessageArrived(context, message)
        xiaomiReceiverListener?.onNotificationMessageArrived(context, message)
        MethodTracer.o(94886)
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        MethodTracer.i(94882)
        // This callback is not forwarded because the listener interface has no method for
        // permission requests.
        super.onRequirePermissions(context, permissions)
        MethodTracer.o(94882)
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        MethodTracer.i(94883)
        // Pass-through messages stop here after base handling, because the listener interface has
        // no callback for them.
        super.onReceivePassThroughMessage(context, message)
        MethodTracer.o(94883)
    }


    /**
     * 小米push状态接口
     *
     */
    interface XiaoMiReceiverListener {

        fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?)

        fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?)

        fun onCommandResult(context: Context?, commandMessage: MiPushCommandMessage?)

        fun onReceiveRegisterResult(context: Context?, commandMessage: MiPushCommandMessage?)

    }
}
