/*
 * Holds one game card as a list item with mutable, nullable fields. from() fills it from the
 * protocol's MatchSmallGameCard by setting each field on a fresh instance and converting the
 * effect and tag fields into local types.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.MatchSmallGameCard
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveGameMatchCardInfo : ItemBean {
    var gameId: Long? = null
    var gameName: String? = null
    var backgroundUrl: CommonEffectInfo? = null
    var gameNameColor: List<String>? = null
    var gameIcon: CommonEffectInfo? = null
    var subtitle: String? = null
    var gameRecType: Int? = null
    var tag: LiveIconText? = null

    companion object {
        const val TYPE_NORMAL_CARD = 0
        const val TYPE_RECOMMEND_CARD = 1

        fun from(gameCard: MatchSmallGameCard): LiveGameMatchCardInfo {
            MethodTracer.i(9462)
            val smallGameCardInfo = LiveGameMatchCardInfo()
            smallGameCardInfo.gameId = gameCard.gameId
            smallGameCardInfo.gameName = gameCard.gameName
            // The source field backgroupUrl feeds backgroundUrl. Like gameIcon below, it is copied
            // only when present and otherwise stays null.
            gameCard.backgroupUrl?.let {
                smallGameCardInfo.backgroundUrl = CommonEffectInfo.copyFrom(it)
            }
            // The color list is assigned by reference, so the card shares the source's list
            // object.
            smallGameCardInfo.gameNameColor = gameCard.gameNameColor
            gameCard.gameIcon?.let {
                smallGameCardInfo.gameIcon = CommonEffectInfo.copyFrom(it)
            }
            smallGameCardInfo.subtitle = gameCard.subtitle
            smallGameCardInfo.gameRecType = gameCard.gameRecType
            // tag goes to LiveIconText.copyFrom without the let guard used for the effect fields,
            // so a null tag is handled by copyFrom itself.
            smallGameCardInfo.tag = LiveIconText.copyFrom(gameCard.tag)
            MethodTracer.o(9462)
            return smallGameCardInfo
        }
    }
}
