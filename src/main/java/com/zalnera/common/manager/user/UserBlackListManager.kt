package com.zalnera.common.manager.user

import java.util.concurrent.ConcurrentHashMap

/**
 * The logged-in user's black list as the block pushes report it: for each target user the last
 * operation (block or unblock, as the push names it) and its time. An update older than the one
 * held is dropped, so pushes arriving out of order keep the newest state.
 */
class UserBlackListManager private constructor() {

    private val operations = ConcurrentHashMap<Long, Pair<String, Long>>()

    fun updateBlackList(targetUserId: Long, operator: String, optTime: Long) {
        operations.compute(targetUserId) { _, held ->
            if (held != null && held.second > optTime) held else Pair(operator, optTime)
        }
    }

    /** The user ids the logged-in user has blocked, as the server's list and the user's own block actions leave them. */
    private val blackList: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Replaces the blocked users with the server's list. */
    fun updateUserBlackListData(list: List<Long>) {
        blackList.clear()
        blackList.addAll(list)
    }

    fun addBlackList(targetUserId: Long) {
        blackList.add(targetUserId)
    }

    fun removeBlackList(targetUserId: Long) {
        blackList.remove(targetUserId)
    }

    companion object {
        private val instance = UserBlackListManager()

        @JvmStatic
        fun get(): UserBlackListManager = instance
    }
}
