/*
 * Receives Honor push callbacks and forwards them to a single static listener, buffering them
 * until one is set. Messages that arrive while no listener is set are queued in a shared companion
 * list. The latest token is always stored. Assigning honorReceiverListener replays that token and
 * drains the queue, so a listener attached after the service has started still sees earlier
 * events.
 */
package com.zentezo.component.push.honor.receiver

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

class HonorMessageReceiver : HonorMessageService() {


    companion object {

        const val TAG: String = "HonorReceiver"

        /**
         * CopyOnWriteArrayList lets the service thread add messages while the setter is iterating,
         * without a ConcurrentModificationException.
         */
        val messageCacheList = CopyOnWriteArrayList<HonorPushDataMsg>()

        /**
         * An empty value means no token has been received yet, and the setter then skips the token
         * replay.
         */
        var cacheToken: String = ""

        var honorReceiverListener: HonorReceiverListener? = null
            set(value) {
                MethodTracer.i(76522)
                field = value
                // 监听设置后补发缓存的 token 和消息
                if (value != null) {
                    if (cacheToken.isNotEmpty()) {
                        value.onNewToken(cacheToken)
                    }
                    for (item in messageCacheList) {
                        value.onMessageReceived(item)
                    }
                    messageCacheList.clear()
                }
                MethodTracer.o(76522)
            }
    }

    interface HonorReceiverListener {
        fun onMessageReceived(remoteMessage: HonorPushDataMsg?)

        fun onNewToken(token: String)
    }

    override fun onMessageReceived(remoteMessage: HonorPushDataMsg) {
        MethodTracer.i(76718)
        honorReceiverListener?.let {
            it.onMessageReceived(remoteMessage)
        } ?: let {
            messageCacheList.add(remoteMessage)
        }
        MethodTracer.o(76718)
    }

    override fun onNewToken(token: String) {
        MethodTracer.i(76717)
        PushLogzUtil.logI(TAG, "HonorReceiver onNewToken:${token}")
        // The token is kept even after it is delivered, so every listener assigned later gets it
        // replayed.
        cacheToken = token
        honorReceiverListener?.onNewToken(token)
        MethodTracer.o(76717)
    }
}
