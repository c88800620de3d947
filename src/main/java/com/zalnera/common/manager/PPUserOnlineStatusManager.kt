package com.zalnera.common.manager

import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.network.user.repository.UserInfoRepository
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Asks the server for users' online states (online, offline, in a live room).
 */
object PPUserOnlineStatusManager {

    private const val TAG = "PPUserOnlineStatusManager"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val repository by lazy { UserInfoRepository() }

    /** The last known state of each user, as fetched or handed in. */
    private val statuses = ConcurrentHashMap<Long, UserStatusBean>()

    fun getUserStatus(userId: Long): UserStatusBean? = statuses[userId]

    fun putUserStatus(userId: Long, status: UserStatusBean) {
        statuses[userId] = status
    }

    /**
     * Fetches the states of [userIds] and hands them to [callback] on the main thread; a failed
     * request or a non-zero rcode hands an empty list.
     */
    fun fetchUserOnlineStatus(userIds: List<Long>, callback: (List<UserStatusBean>) -> Unit) {
        scope.launch {
            val result = runCatching { repository.requestUserStatusListAsync(userIds).await() }
            val response = result.getOrNull()
            if (response == null || response.rcode != 0) {
                result.exceptionOrNull()?.let { Logz.tag(TAG).e(it) }
                callback(emptyList())
                return@launch
            }
            callback(response.usersStatsList.map { UserStatusBean(it).also { status -> putUserStatus(status.userId, status) } })
        }
    }
}
