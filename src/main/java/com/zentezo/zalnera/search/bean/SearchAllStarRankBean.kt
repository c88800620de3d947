/*
 * Wraps one AllStarRank entry as an ItemBean for the multi-type adapter, turning nullable protocol
 * fields into plain values.
 */
package com.zentezo.zalnera.search.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.structure.common.AllStarRank
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class SearchAllStarRankBean(
    val liveId: Long,
    val rank: Int,
    var isFollowed: Boolean,
    val userInfo: SimpleUser
) : ItemBean {
    companion object {
        fun from(rank: AllStarRank): SearchAllStarRankBean {
            // MethodTracer.i and MethodTracer.o bracket the build with the same id, 35008, so o
            // runs before the return.
            MethodTracer.i(35008)
            // A null liveId, rank or followed falls back to 0L, 0 or false; userInfo goes to
            // SimpleUser.fromUser unchanged.
            val bean = SearchAllStarRankBean(
                liveId = rank.liveId ?: 0L,
                rank = rank.rank ?: 0,
                isFollowed = rank.followed ?: false,
                userInfo = SimpleUser.fromUser(rank.userInfo)
            )
            MethodTracer.o(35008)
            return bean
        }
    }
}
