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

    /** Chat marks handed in for users whose state is not kept yet: laid on their state when it comes. */
    private val pendingMarks = ConcurrentHashMap<Long, UserStatusBean.() -> Unit>()

    fun putUserStatus(userId: Long, status: UserStatusBean) {
        pendingMarks.remove(userId)?.invoke(status)
        statuses[userId] = status
    }

    /**
     * Keeps a user's new chat mark (icon, state, days in a row) on their known state, or until their
     * state comes, then [onUpdated] redraws.
     */
    fun updateChatMark(userId: Long, markIcon: String?, markStatus: Int?, continueDays: Int?, onUpdated: () -> Unit) {
        val mark: UserStatusBean.() -> Unit = {
            this.markIcon = markIcon
            this.markStatus = markStatus ?: 0
            this.continueDays = continueDays ?: 0
        }
        val status = statuses[userId]
        if (status != null) {
            status.mark()
        } else {
            pendingMarks[userId] = mark
        }
        onUpdated()
    }

    /** Forgets the chat marks still waiting for their users' states. */
    fun clearPendingUpdates() {
        pendingMarks.clear()
    }

    /**
     * Fetches again the kept states that are older than their lifetime; [onUpdated] runs when
     * fresh states came.
     */
    fun refreshVisibleStatus(onUpdated: () -> Unit) {
        val stale = statuses.values.filter { !it.isValid() }.map { it.userId }
        if (stale.isEmpty()) {
            return
        }
        fetchUserOnlineStatus(stale) { if (it.isNotEmpty()) onUpdated() }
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
