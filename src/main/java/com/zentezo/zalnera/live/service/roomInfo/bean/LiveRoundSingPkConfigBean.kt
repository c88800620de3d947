/*
 * Converts a round-sing PK gift entrance config message into an immutable data class by copying
 * its popularity gift and five URL strings field by field. parseFrom is the only entry point and
 * builds a new instance on each call.
 */
package com.zentezo.zalnera.live.service.roomInfo.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

data class LiveRoundSingPkConfigBean(
    val liveGiftProduct: LiveGiftProduct?,
    val blueTeamQuickGiftButtonPagUrl: String?,
    val redTeamQuickGiftButtonPagUrl: String?,
    val blueTeamQuickGiftEffectPagUrl: String?,
    val redTeamQuickGiftEffectPagUrl: String?,
    val judgeGiftBgUrl: String?
) {
    companion object {
        fun parseFrom(roundSingPkGiftEntranceConfig: ZalneRaBusiness.structRoundSingPkGiftEntranceConfig): LiveRoundSingPkConfigBean {
            MethodTracer.i(14490)
            // The popularity gift goes through LiveGiftProduct.from with a second argument of 0.
            // The five URLs are passed through unchanged, with no defaulting or checks.
            val liveRoundSingPkConfigBean = LiveRoundSingPkConfigBean(
                LiveGiftProduct.from(roundSingPkGiftEntranceConfig.popularityGift, 0),
                roundSingPkGiftEntranceConfig.blueTeamQuickGiftButtonPagUrl,
                roundSingPkGiftEntranceConfig.redTeamQuickGiftButtonPagUrl,
                roundSingPkGiftEntranceConfig.blueTeamQuickGiftEffectPagUrl,
                roundSingPkGiftEntranceConfig.redTeamQuickGiftEffectPagUrl,
                roundSingPkGiftEntranceConfig.judgeGiftBgUrl
            )
            MethodTracer.o(14490)
            return liveRoundSingPkConfigBean
        }
    }
}
