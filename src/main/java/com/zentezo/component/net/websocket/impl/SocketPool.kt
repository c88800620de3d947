/*
 * Keeps, for each app id, a deque of SocketContext connections whose head is the one handed out as
 * best. A new connection becomes the head only when its connCost is below the current head's;
 * otherwise it waits at the tail. Every method runs under a lock on the object, so each
 * check-and-update of the map and a deque happens as one step. Tail connections leave through
 * eliminateRedundant, which closes one per call with code 3002, through removeConnection, or
 * through closeAll with code 3001.
 */
package com.zentezo.component.net.websocket.impl

import android.os.Build
import androidx.annotation.RequiresApi
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

internal object SocketPool {
    private var tag = TAGUtils.TAG_WEBSOCKET + ":SocketPool"
    private val webSocketPool by lazy {
        ConcurrentHashMap<String, ConcurrentLinkedDeque<SocketContext>>()
    }

    /**
     * 缓存连接（优选）
     */
    fun addConnection(appId: String, context: SocketContext): Boolean {
        synchronized(this) {
            val dataPool = webSocketPool[appId]
            // An empty deque left for the id is replaced, just as a missing one is.
            if (dataPool.isNullOrEmpty()) {
                val newPool = ConcurrentLinkedDeque<SocketContext>()
                newPool.offer(context)
                webSocketPool[appId] = newPool
                LogUtils.info(tag, "best(最优url ${context.appId}) $context")
                return true
            }
            if (context == dataPool.first) {
                LogUtils.warn(tag, "cache connection warn: is the same obj")
                return true
            }

            //选用新连接则快速更换
            if (context.connCost < dataPool.first.connCost) {
                dataPool.addFirst(context)
                LogUtils.info(tag, "best(最优url ${context.appId}) $context")
                return true
            } else {
                dataPool.addLast(context)
            }
        }
        return false
    }

    /**
     * 剔除队列中冗余的通道
     */
    fun eliminateRedundant(appId: String): Boolean {
        synchronized(this) {
            val deque = webSocketPool[appId]
            //连接池只有最优通道，无冗余
            if (deque == null || deque.size <= 1) {
                LogUtils.debug(tag, "eliminate(不需要淘汰) appId=$appId")
                return false
            }
            val it = deque.iterator()
            var index = 0
            while (it.hasNext()) {
                val context = it.next()
                // Index 0 is the head, so each call closes and removes the connection right after
                // it and keeps the head.
                if (index > 0) {
                    context.disConnect(3002)
                    it.remove()
                    //每次只淘汰一个
                    LogUtils.info(tag, "eliminate(淘汰成功) conn=$context")
                    return true
                }
                index++
            }
            return false
        }
    }

    fun getBestConnection(appId: String): SocketContext? {
        synchronized(this) {
            // Null when the app id has no deque. A stored deque is not empty here, because
            // removeConnection deletes emptied deques and eliminateRedundant always keeps the
            // head.
            return webSocketPool[appId]?.first
        }
    }

    fun removeConnection(appId: String, context: SocketContext): Boolean {
        synchronized(this) {
            val webSocketDeque = webSocketPool[appId]
            var result = false
            if (webSocketDeque != null) {
                result = webSocketDeque.remove(context)
            }
            val check = webSocketPool[appId]
            // Deleting the entry once its last connection is gone keeps getBestConnection from
            // reading the first element of an empty deque.
            if (check.isNullOrEmpty()) {
                webSocketPool.remove(appId)
            }

            LogUtils.info(tag, "remove connection from pool: $result. context=$context")
            return result
        }
    }

    /**
     * clean all connection
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun closeAll() {
        // Runs under the same lock held by the other methods. Every connection is closed with code
        // 3001 and then the whole map is cleared.
        synchronized(this) {
            webSocketPool.entries.forEach { entry ->
                val connections = entry.value
                connections.forEach { connection ->
                    connection.disConnect(3001)
                }
            }
            webSocketPool.clear()
        }
    }
}
