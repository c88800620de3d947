/*
 * Buffers WeChat callback broadcasts and fans them out to listeners kept in a process-wide
 * companion list. When onReceive runs with no listener registered, the intent goes into the shared
 * messageList. The next addWXCallBackReceiverListener call then replays each buffered intent to
 * every registered listener, using the context saved in mContext, and drops the buffer. Listeners
 * stay registered until remove is called, because cleanWXCallBackReceiverListener has an empty
 * body.
 */
package com.zentezo.component.opensdk.weixin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 微信回调结果接收类，收到的广播分发给已注册的监听者；
 * 没有监听者时先缓存，等有监听者注册后再分发
 */
class WXCallBackReceiver : BroadcastReceiver() {

    companion object {
        /**
         * 缓存的消息IntentList
         */
        var messageList: MutableList<Intent?>? = null
        val TAG = "WXCallBackReceiver"

        /**
         * Iteration runs over a snapshot, so a listener that adds or removes itself inside
         * onReceive does not disturb the loop in progress.
         */
        private val mWXCallBackReceiverListeners = CopyOnWriteArrayList<WXCallBackReceiverListener>()


        /**
         * Only the application context is stored, taken from the latest broadcast; buffered
         * intents are replayed with it rather than with their own context.
         */
        private var mContext: Context? = null


        fun addWXCallBackReceiverListener(
            wxCallBackReceiverListener: WXCallBackReceiverListener?,
        ) {
            MethodTracer.i(73566)
            if (wxCallBackReceiverListener != null) {
                // A listener that is already present is rejected, and the method returns before
                // the replay, so buffered intents stay queued.
                if (mWXCallBackReceiverListeners.contains(wxCallBackReceiverListener)) {
                    Log.d(
                        TAG,
                        "addWXCallBackReceiverListener error listener has been added to the mWXCallBackReceiverListeners:$wxCallBackReceiverListener"
                    )
                    MethodTracer.o(73566)
                    return
                }
                mWXCallBackReceiverListeners.add(wxCallBackReceiverListener)
            }
            val temp = messageList
            if (temp != null) {
                if (temp.isNotEmpty()) {
                    // Replay goes intent by intent: two buffered intents and three listeners give
                    // six onReceive calls, and the first intent reaches all three listeners before
                    // the second.
                    for (m in temp) {
                        for (l in mWXCallBackReceiverListeners) {
                            l.onReceive(mContext, m)
                        }
                    }
                    temp.clear()
                    messageList = null
                } else
                    messageList = null
            }
            MethodTracer.o(73566)

        }

        fun remove(wxCallBackReceiverListener: WXCallBackReceiverListener?) {
            MethodTracer.i(73567)
            if (wxCallBackReceiverListener != null) {
                mWXCallBackReceiverListeners.remove(wxCallBackReceiverListener)
            }
            MethodTracer.o(73567)
        }

        /**
         * @deprecated 废弃，无效
         */
        @Deprecated(message = "废弃，无效")
        fun cleanWXCallBackReceiverListener() {
        }
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        MethodTracer.i(73650)
        val tag = TAG
        mContext = context?.applicationContext
        val listeners = mWXCallBackReceiverListeners
        if (listeners.isEmpty()) {
            Log.w(
                tag,
                "onReceive error mWXCallBackReceiverListeners size = 0 and add to list"
            )
            if (messageList == null)
                messageList = ArrayList()
            messageList?.add(intent)
        } else {
            for (l in listeners) {
                l.onReceive(context, intent)
            }
        }
        MethodTracer.o(73650)
    }

    /**
     * 微信回调监听接口
     */
    interface WXCallBackReceiverListener {
        /**
         * 响应回调
         */
        fun onReceive(context: Context?, intent: Intent?)
    }



}
