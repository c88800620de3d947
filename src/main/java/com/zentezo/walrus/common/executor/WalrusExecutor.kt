package com.zentezo.walrus.common.executor

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work of the walrus library: a shared pool for [execute], and one single-thread
 * executor per name for work that must keep its order.
 */
object WalrusExecutor {

    private val pool: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "walrus-worker").apply { isDaemon = true }
    }

    private val named = ConcurrentHashMap<String, ExecutorService>()

    fun execute(block: () -> Unit) {
        pool.execute(block)
    }

    fun getExecutor(name: String): ExecutorService = named.getOrPut(name) {
        Executors.newSingleThreadExecutor { r -> Thread(r, "walrus-$name").apply { isDaemon = true } }
    }
}
