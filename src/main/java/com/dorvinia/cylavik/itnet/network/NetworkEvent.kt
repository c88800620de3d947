/*
 * Binder-side network state holder. Remote IOnNetworkChange callbacks register in a
 * RemoteCallbackList. getState reports the stored state, or 6 while the restore time lies ahead,
 * and the broadcastTrigger executor pushes that state to each callback.
 */
package com.dorvinia.cylavik.itnet.network

import android.os.IInterface
import android.os.RemoteCallbackList
import com.dorvinia.cylavik.base.services.coreservices.INetworkEvent
import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange
import com.dorvinia.cylavik.sdk.platformtools.Trigger
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.socket.network.util.NetUtil

class NetworkEvent : INetworkEvent.Stub() {

    private val callbacks = RemoteCallbackList<IInterface>()
    private var state = 5
    private var pendingState = 0
    private var serviceRestoreTime: Long = 0
    /**
     * The loop runs from the last index down, and the catch keeps one throwing or
     * non-IOnNetworkChange item from stopping the rest. finishBroadcast must follow beginBroadcast
     * before another broadcast can start.
     */
    private val broadcastTrigger = Trigger(object : TriggerExecutor {
        override fun execute(): Boolean {
            var n = callbacks.beginBroadcast()
            while (n > 0) {
                n--
                try {
                    val item = callbacks.getBroadcastItem(n)
                    (item as IOnNetworkChange).fireState(getState())
                } catch (e: Exception) {
                    NetUtil.log(
                        NetUtil.getTag(),
                        " the message is " + e.message
                    )
                }
            }
            callbacks.finishBroadcast()
            return false
        }
    }, false)

    override fun getServiceRestoreTime(): Long {
        return serviceRestoreTime
    }

    override fun getState(): Int {
        var s = state
        // 恢复时间晚于当前时间时返回6
        if (0 > secondsSince(serviceRestoreTime)) {
            s = 6
        }
        return s
    }

    override fun kill() {
        callbacks.kill()
    }

    override fun registInterface(i: IOnNetworkChange?) {
        callbacks.register(i)
    }

    override fun unregistInterface(i: IOnNetworkChange?) {
        callbacks.unregister(i)
    }

    /**
     * Expects time in epoch seconds: a restore time of now plus 30 seconds returns -30, and
     * getState then reports 6.
     */
    fun secondsSince(time: Long): Long {
        return System.currentTimeMillis() / 1000 - time
    }

    companion object
}
