/*
 * Holds WSConnection objects per appId, each in a deque ordered by connCost so that the head is
 * the lowest-cost connection. All five public methods lock on this object, so adding, re-sorting,
 * looking up, removing and clearing never interleave. cacheConnection inserts and keeps the order,
 * the getters read deque heads, and removeConnection drops a connection and any deque left empty.
 * cleanConnect disconnects every connection with code 3001 and then empties the map.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

internal object ConnectionPool {

    private var TAG = "$tag:SocketPool"

    private val webSocketPool by lazy {
        MethodTracer.i(74446)
        MethodTracer.i(74445)
        val map = ConcurrentHashMap<String, ConcurrentLinkedDeque<WSConnection>>()
        MethodTracer.o(74445)
        MethodTracer.o(74446)
        map
    }

    fun cleanConnect() {
        MethodTracer.i(74462)
        synchronized(this) {
            val iterator = webSocketPool.iterator()
            iterator.forEach {
                it.value.forEach { context ->
                    context.disConnect(3001)
                }
            }
            webSocketPool.clear()
        }
        MethodTracer.o(74462)
    }

    fun getBestConnection(appId: String): WSConnection? {
        MethodTracer.i(74461)
        val connection = synchronized(this) {
            // A missing appId yields null; empty deques are removed in removeConnection, so
            // getFirst is not reached on an empty one there.
            webSocketPool[appId]?.first
        }
        MethodTracer.o(74461)
        return connection
    }

    /**
     * A connection already in the pool (the best one of the first app found), or null when the pool
     * holds none; after a network change only that app needs reconnecting.
     */
    fun getPreExistCache(): WSConnection? = synchronized(this) {
        webSocketPool.values.firstNotNullOfOrNull { it.peekFirst() }
    }

    /**
     * 缓存 appId 与 WSConnection 的关系，支持同一 appId 有多个连接上下文
     * 上下文按连接耗时排序，队首为最优的连接
     */
    fun cacheConnection(appId: String, context: WSConnection): Boolean = synchronized(this) {
        val socketWeakRefQueue = webSocketPool[appId]
        // A missing or empty deque is replaced by a new one holding only this connection, which is
        // the best one by default.
        if (socketWeakRefQueue.isNullOrEmpty()) {
            val tempQueue = ConcurrentLinkedDeque<WSConnection>()
            tempQueue.offer(context)
            webSocketPool[appId] = tempQueue
            LogUtils.info(TAG, "best(最优url ${context.appId}) $context")
            return true
        } else if (context == socketWeakRefQueue.first) {
            LogUtils.warn(TAG, "cache connection warn: is the same obj")
            return true
        } else if (context.connCost < socketWeakRefQueue.first.connCost) {
            socketWeakRefQueue.addFirst(context)
            LogUtils.info(TAG, "best(最优url ${context.appId}) $context")
            return true
        } else {
            // Costs [50, 200] plus 100 become [50, 100, 200]; false means the new connection is
            // not the best. The sort is stable, so an equal cost lands after the existing entries.
            socketWeakRefQueue.addLast(context)
            val sortedQueue = socketWeakRefQueue.sortedBy { it.connCost }
            socketWeakRefQueue.clear()
            socketWeakRefQueue.addAll(sortedQueue)
            return false
        }
    }

    fun removeConnection(appId: String, context: WSConnection): Boolean = synchronized(this) {
        val result = webSocketPool[appId]?.remove(context) ?: false
        // An emptied deque is dropped so that lookups never find an empty one.
        if (webSocketPool[appId]?.isEmpty() == true) {
            webSocketPool.remove(appId)
        }
        LogUtils.info(TAG, "remove connection from pool: $result. context=$context")
        return result
    }
}
