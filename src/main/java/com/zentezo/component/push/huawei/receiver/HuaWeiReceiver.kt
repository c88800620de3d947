/*
 * Receives HMS push callbacks and forwards them to a single listener held in the companion object.
 * Messages that arrive before any listener is set are queued in messageList. Assigning a non-null
 * listener replays that queue in arrival order and then clears it. Queuing and replay both lock
 * the companion object, so a message is either queued before the drain or delivered directly.
 * Token, sent and error callbacks are forwarded only if a listener exists at that moment and are
 * otherwise dropped.
 */
package com.zentezo.component.push.huawei.receiver

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 华为消息接受者
 */
class HuaWeiReceiver : HmsMessageService() {

    companion object {
        const val TAG = "HuaWeiReceiver"
        var huaWeiReceiverListener: HuaWeiReceiverListener? = null
            get() {
                MethodTracer.i(94767)
                var listener1 = field
                MethodTracer.o(94767)
                return listener1
            }
            set(value) {
                MethodTracer.i(94768)
                synchronized(this) {
                    field = value
                    // Setting the listener to null leaves the queue untouched. A non-null listener
                    // drains it once, and later messages skip the queue.
                    if (field != null && messageList != null) {
                        messageList?.forEach {
                            field?.onMessageReceived(it)
                        }
                        messageList?.clear()
                    }
                }
                MethodTracer.o(94768)
            }
        var messageList: CopyOnWriteArrayList<RemoteMessage>? = null
            get() {
                MethodTracer.i(94765)
                val list = field
                MethodTracer.o(94765)
                return list
            }
            set(value) {
                MethodTracer.i(94766)
                field = value
                MethodTracer.o(94766)
            }

    }

    /**
     * 收到消息；未设置监听时先缓存，设置监听后再统一分发
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MethodTracer.i(94804)
        super.onMessageReceived(remoteMessage)
        synchronized(Companion) {
            // The null check and the enqueue share the setter's lock, so a message can't be added
            // after the replay has finished and then be left unread.
            if (huaWeiReceiverListener == null) {
                if (messageList == null) {
                    // The queue is created only when the first message arrives with no listener
                    // set.
                    messageList = CopyOnWriteArrayList()
                }
                messageList?.add(remoteMessage)
            } else {
                huaWeiReceiverListener?.onMessageReceived(remoteMessage)
            }
        }
        MethodTracer.o(94804)
    }

    /**
     * 消息发送成功
     */
    override fun onMessageSent(sent: String) {
        MethodTracer.i(94805)
        super.onMessageSent(sent)
        huaWeiReceiverListener?.onMessageSent(sent)
        PushLogzUtil.logI(TAG, " onMessageSent:sent = $sent")
        MethodTracer.o(94805)
    }

    /**
     * 华为推送token生成
     */
    override fun onNewToken(token: String) {
        MethodTracer.i(94803)
        super.onNewToken(token)
        huaWeiReceiverListener?.onNewToken(token)
        MethodTracer.o(94803)
    }


    /**
     * 消息发送错误
     */
    override fun onSendError(s: String, e: Exception) {
        MethodTracer.i(94806)
        super.onSendError(s, e)
        huaWeiReceiverListener?.onSendError(s, e)
        PushLogzUtil.logI(TAG, " onSendError:s=%s,e=%s", s, e.message.toString())
        MethodTracer.o(94806)
    }

    /**
     * onMessageReceived gets both queued messages during replay and live messages once a listener
     * is set.
     */
    interface HuaWeiReceiverListener {
        fun onNewToken(token: String)
        fun onMessageSent(sent: String)
        fun onMessageReceived(remoteMessage: RemoteMessage?)
        fun onSendError(s: String, e: Exception)
    }
}
