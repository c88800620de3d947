/*
 * Turns a UserSearchCard from the search protocol into a user card bean for search results. A
 * missing live id or live status becomes 0, and a missing user stays null. The hand-written
 * equals, hashCode and toString cover the four constructor properties. Each method opens and
 * closes a MethodTracer span with its own fixed id.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.model.UserSearchCard
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 用户卡片信息
 */
data class SearchUserBean(
    // 当前用户所在直播间id，无则为0
    val liveId: Long = 0,
    // 当前卡片关联用户信息
    val user: SimpleUser? = null,
    // 当前用户直播状态(1:直播，2:连麦）
    val liveStatus: Int = 0,
    val reportJson: String? = null
) : ItemBean {

    /**
     * STREAMING and PLAYING are the non-zero values liveStatus takes. 0 means the card gave no
     * status.
     */
    companion object {
        // 推流
        const val STREAMING = 1
        // 连麦
        const val PLAYING = 2

        /**
         * userInfo is converted only when present, so a card without user info yields a null user.
         */
        fun from(userCard: UserSearchCard): SearchUserBean {
            MethodTracer.i(35072)
            SearchUserBean(
                liveId = userCard.liveId ?: 0L,
                user = userCard.userInfo?.let { SimpleUser.fromUser(it) },
                liveStatus = userCard.inLiveStatus ?: 0,
                reportJson = userCard.reportJson
            ).run {
                // Inside run, this is the new bean. The span is closed before it is returned from
                // from itself.
                MethodTracer.o(35072)
                return this
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(35077)
        if (this === other) {
            MethodTracer.o(35077)
            return true
        }
        if (other !is SearchUserBean) {
            MethodTracer.o(35077)
            return false
        }

        // Fields are checked in constructor order, and span 35077 is closed before each false.
        if (liveId != other.liveId) {
            MethodTracer.o(35077)
            return false
        }
        if (user != other.user) {
            MethodTracer.o(35077)
            return false
        }
        if (liveStatus != other.liveStatus) {
            MethodTracer.o(35077)
            return false
        }
        if (reportJson != other.reportJson) {
            MethodTracer.o(35077)
            return false
        }

        MethodTracer.o(35077)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(35076)
        // The hash folds liveId, user, liveStatus and reportJson with multiplier 31. Null counts
        // as 0, matching the fields that equals compares.
        var result = liveId.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + liveStatus
        result = 31 * result + (reportJson?.hashCode() ?: 0)
        MethodTracer.o(35076)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(35075)
        // The string shows all four constructor properties in declaration order.
        val s = "SearchUserBean(" +
                "liveId=$liveId, " +
                "user=$user, " +
                "liveStatus=$liveStatus, " +
                "reportJson=$reportJson" +
                ")"
        MethodTracer.o(35075)
        return s
    }
}
