/*
 * Builds resource identifiers and serialises coroutine work per song ID or across removals. Each
 * song gets a lazily created Mutex kept in a concurrent map; the two locks are independent.
 */
package com.zentezo.bizarch.conch.util

import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 资源锁工具
 *
 * 提供歌曲级锁（[withSongLock]）与全局移除锁（[withGlobalRemoveLock]）。
 */
internal object ConchSongResourceUtil {

    /** 歌曲ID级别锁 */
    private val songLocks = ConcurrentHashMap<String, Mutex>()

    /** 全局移除操作锁 */
    private val globalRemoveMutex = Mutex()

    /**
     * Joins four parts with underscores, e.g. song s1, type value 2, scope FULL, segment 3 give
     * s1_2_FULL_3.
     */
    fun getSongResourceID(param: ConchSongResourceParam): String {
        return "${param.songID}_${param.resourceType.value}_${param.resourceScope.name}_${param.segmentID}"
    }

    /**
     * 在歌曲级锁内执行代码块
     */
    suspend fun <T> withSongLock(songID: String, block: suspend () -> T): T {
        // getOrPut on a ConcurrentMap inserts atomically, so concurrent callers share one Mutex
        // per song; the Mutex is not reentrant, so nesting calls for one song suspends forever.
        val mutex = songLocks.getOrPut(songID) { Mutex() }
        return mutex.withLock { block() }
    }

    /**
     * 在全局移除锁内执行代码块
     */
    suspend fun <T> withGlobalRemoveLock(block: suspend () -> T): T {
        return globalRemoveMutex.withLock { block() }
    }
}
