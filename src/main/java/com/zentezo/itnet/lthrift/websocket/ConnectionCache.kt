/*
 * Keeps, per app id, the WebSocket2 connections and every url that opened one. addConnection
 * appends at the end and updateConnection moves an active connection to the front, so
 * getConnection returns the most recently active connection whose socket is already set.
 */
package com.zentezo.itnet.lthrift.websocket

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The open websocket connections of each app (most recently active first) and the urls that
 * opened them, which later connects reuse.
 */
object ConnectionCache {

    /**
     * Copy-on-write lists let getConnection and getConnectCount read without a lock; the
     * synchronized blocks make the contains, remove and reinsert steps one atomic move.
     */
    private val connections = ConcurrentHashMap<String, CopyOnWriteArrayList<WebSocket2>>()
    private val urls = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()

    fun addConnection(appId: String, connection: WebSocket2) {
        val list = connections.getOrPut(appId) { CopyOnWriteArrayList() }
        synchronized(list) { list.addIfAbsent(connection) }
        // Urls are never removed, not even by removeConnection, so getUrls lists every url a
        // connection was ever added with for the app.
        connection.url?.let { urls.getOrPut(appId) { CopyOnWriteArrayList() }.addIfAbsent(it) }
    }

    /** Marks the connection as the app's freshest one. */
    fun updateConnection(appId: String, connection: WebSocket2) {
        val list = connections[appId] ?: return
        synchronized(list) {
            if (!list.contains(connection)) return
            connection.lastActiveTime = SystemClock.elapsedRealtime()
            list.remove(connection)
            list.add(0, connection)
        }
    }

    fun removeConnection(appId: String, connection: WebSocket2) {
        val list = connections[appId] ?: return
        synchronized(list) { list.remove(connection) }
    }

    fun getConnection(appId: String): WebSocket2? = connections[appId]?.firstOrNull { it.webSocket != null }

    /**
     * Counts connections still opening too, since addConnection does not wait for a socket.
     */
    fun getConnectCount(appId: String): Int = connections[appId]?.size ?: 0

    fun getUrls(appId: String): List<String>? = urls[appId]?.toList()
}
