/*
 * Holds a game match card as an ItemBean, built through fromGameCard, which copies the game id and
 * name from a MatchSmallGameCard and turns its background URL into a CommonEffectInfo.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.MatchSmallGameCard
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveGameMatchCardInfo : ItemBean {
    var gameId: Long? = null
    var gameName: String? = null
    var backgroundInfo: CommonEffectInfo? = null

    companion object {
        fun fromGameCard(gameCard: MatchSmallGameCard): LiveGameMatchCardInfo {
            MethodTracer.i(106222);
            val gameMatchCardInfo = LiveGameMatchCardInfo()
            gameMatchCardInfo.gameId = gameCard.gameId
            gameMatchCardInfo.gameName = gameCard.gameName
            // When the card has no background URL, backgroundInfo stays null rather than holding
            // an empty effect, so readers must handle null.
            val backgroupUrl = gameCard.backgroupUrl
            if (backgroupUrl != null) {
                gameMatchCardInfo.backgroundInfo = CommonEffectInfo.copyFrom(backgroupUrl)
            }
            MethodTracer.o(106222);
            return gameMatchCardInfo
        }
    }
}
