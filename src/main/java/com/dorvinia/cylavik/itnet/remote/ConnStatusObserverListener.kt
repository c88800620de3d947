/*
 * Delivers connection status changes from the ConnStatusObserverHandle stub to two groups of
 * ConnStatusObserver. One list lives in the companion and is shared by every instance; the other
 * belongs to this instance. onConnStatus builds one ConnInfo from the bundle and hands that same
 * object to the shared list first, then to the instance list.
 */
package com.dorvinia.cylavik.itnet.remote

import android.os.Bundle
import com.zentezo.component.net.websocket.model.ConnInfo
import com.zentezo.component.net.websocket.observer.ConnStatusObserver
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.socket.network.util.LogUtils

class ConnStatusObserverListener : ConnStatusObserverHandle.Stub() {

    companion object {
        private val connStatusAllListenerListLazy = lazy {
            mutableListOf<ConnStatusObserver>()
        }

        private val connStatusAllListenerList by connStatusAllListenerListLazy

        /**
         * 添加所有连接状态的监听
         */
        fun addConnStatusAllListener(listener: ConnStatusObserver): Boolean {
            // The shared list accepts duplicates, so an observer added twice is notified twice per
            // status. Each remove call takes out only its first occurrence.
            return connStatusAllListenerList.add(listener)
        }
        /**
         * 移除所有连接状态的监听
         */
        fun removeConnStatusAllListener(listener: ConnStatusObserver): Boolean {
            return connStatusAllListenerList.remove(listener)
        }
    }

    /**
     * This per-instance list shadows the companion list of the same name; onConnStatus iterates
     * the companion's, which addConnStatusAllListener fills.
     */
    private val connStatusAllListenerListLazy = lazy {
        mutableListOf<ConnStatusObserver>()
    }

    private val connStatusAllListenerList by connStatusAllListenerListLazy

    private val connectListenerListLazy = lazy {
        mutableListOf<ConnStatusObserver>()
    }
    val connectListenerList: MutableList<ConnStatusObserver> by connectListenerListLazy

    /**
     * 添加连接状态监听
     */
    fun addConnectListener(listener: ConnStatusObserver): Boolean {
        // Unlike the shared list, this list refuses an observer that is already present and
        // returns false.
        if (connectListenerList.contains(listener)) {
            return false
        }
        return connectListenerList.add(listener)
    }

    /**
     * 连接状态回调
     */
    override fun onConnStatus(appId: String, bundle: Bundle?) {
        bundle?.let {
            // Set before the bundle is read so that its parcelled content resolves with this
            // module's class loader.
            it.classLoader = ConnStatusObserverListener::class.java.classLoader
        }
        val connInfo = ConnInfo.parseInfo(com.zentezo.component.itnet.push.model.ConnInfo.CREATOR.getConnInfo(bundle))

        LogUtils.debug("ITNET_PUSH:ITNetPushManager", "onConnStatus:$appId,info:$connInfo")

        Companion.connStatusAllListenerList.forEach {
            it.onConnStatus(appId, connInfo)
        }

        connectListenerList.forEach {
            it.onConnStatus(appId, connInfo)
        }
    }
}
