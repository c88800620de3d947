/*
 * Holds one function-area entry as a list item. from() builds it from the protocol's
 * SmallGameFunctionAreaInfo by passing the fields across in constructor order and converting the
 * icon and each rank user into local types.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.game.model.SmallGameFunctionAreaInfo
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class LiveGameFunctionAreaInfo(
    var action: String? = null,
    var icon: CommonEffectInfo? = null,
    var type: Int? = null,
    var topRankUsers: List<LiveGameRankTopInfo>? = null,
    var discount: Double? = null,   // 折扣
    var lastUpdateTimeStamp: Long? = null,
    var name: String? = null
) : ItemBean {
    companion object {
        const val TYPE_RANK_INFO = 1
        const val TYPE_PLAY_CARD = 2
        const val TYPE_PP_MALL = 3

        fun from(functionArea: SmallGameFunctionAreaInfo): LiveGameFunctionAreaInfo {
            MethodTracer.i(9456)
            val result = LiveGameFunctionAreaInfo(
                functionArea.action,
                functionArea.icon?.let { CommonEffectInfo.copyFrom(it) },
                functionArea.type,
                mutableListOf<LiveGameRankTopInfo>().apply {
                    // The resulting topRankUsers is never null. A missing source list gives an
                    // empty list; otherwise there is one converted entry per source user, in the
                    // same order.
                    functionArea.topRankUsers?.let { rankInfos ->
                        rankInfos.forEach {
                            add(LiveGameRankTopInfo.from(it))
                        }
                    }
                },
                functionArea.discount,
                functionArea.lastUpdateTime,
                functionArea.name
            )
            MethodTracer.o(9456)
            return result
        }
    }
}
