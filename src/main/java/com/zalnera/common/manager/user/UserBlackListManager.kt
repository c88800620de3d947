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

    companion object {
        private val instance = UserBlackListManager()

        @JvmStatic
        fun get(): UserBlackListManager = instance
    }
}
