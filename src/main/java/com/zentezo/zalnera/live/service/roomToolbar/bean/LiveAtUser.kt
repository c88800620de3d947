/*
 * Builds @-mention user entries from seat data, taking the user from the seat or, failing that,
 * from the user cache, and converts an entry back to a LiveUser.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * Desc: 提供@信息的用户 bean
 */
class LiveAtUser : ItemBean {
    var id: Long = 0L
    var avatar: String = ""
    var name: String = ""
    var isSelected: Boolean = false
    var isShow: Boolean = false

    /**
     * Only id and name carry over; avatar and the two flags are dropped.
     */
    fun toLiveUser() : LiveUser {
        val liveUser = LiveUser(id)
        liveUser.name = this.name
        return liveUser
    }

    companion object {
        fun fromLiveFunSeat(funSeat: LiveFunSeat): LiveAtUser? {
            // Seats with a userId of zero or below yield no entry.
            if (funSeat.userId <= 0L) {
                return null
            }
            // Returns null when neither the seat nor the cache holds the user.
            val user = funSeat.liveUser ?: LiveUserCache.getInstance().getCachedUser(funSeat.userId) ?: return null
            val result = LiveAtUser()
            result.id = user.id
            // A null portrait or name becomes an empty string.
            result.avatar = user.portrait ?: ""
            result.name = user.name ?: ""
            return result
        }
    }
}
