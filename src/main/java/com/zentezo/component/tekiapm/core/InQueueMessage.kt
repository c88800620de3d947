/*
 * Takes a snapshot of up to 20 messages waiting in the main looper's queue by following its linked
 * list through reflection. Each message is described by its delay relative to one shared uptime,
 * its what, obj, target and callback. getNowInQueueMessages is marked for worker threads.
 */
package com.zentezo.component.tekiapm.core

import android.os.Build
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock

import androidx.annotation.WorkerThread

import com.zentezo.component.tekiapm.utils.ReflectUtils

// 当前在队列中的消息的记录
class InQueueMessage(message: Message, uptimeMillis: Long) : RecordMessage {
    override var msg: String? = null

    init {
        // when is shown relative to the snapshot time. A message due at uptime 10500 and read at
        // 10000 gives when=500, and an overdue one goes negative. A raw when of 0 stays 0.
        msg = "when=${if (message.getWhen() != 0L) message.getWhen() - uptimeMillis else message.getWhen()}" +
                ", what=${message.what}" +
                ", obj=${message.obj}" +
                ", target=${message.getTarget()}" +
                ", callback=${message.getCallback()}"
    }

    companion object {

        @WorkerThread
        fun getNowInQueueMessages(): List<InQueueMessage> {
            val queue: MessageQueue?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                queue = Looper.getMainLooper().queue
            } else {
                queue = ReflectUtils.reflectObject<MessageQueue>(Looper.getMainLooper(), "mQueue", null)
            }

            if (queue == null) {
                return emptyList()
            }

            var message = ReflectUtils.reflectObject<Message>(queue, "mMessages", null)
            val result = ArrayList<InQueueMessage>()

            val realTime = SystemClock.uptimeMillis()
            // Stops after 20 entries or at the end of the list. A null queue head gives an empty
            // list.
            do {
                if (message != null) {
                    result.add(InQueueMessage(message, realTime))
                    message = ReflectUtils.reflectObject<Message>(message, "next", null)
                }
            } while (result.size < 20 && message != null)

            return result
        }
    }
}
