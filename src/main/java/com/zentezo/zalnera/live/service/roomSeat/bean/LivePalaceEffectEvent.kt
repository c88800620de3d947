package com.zentezo.zalnera.live.service.roomSeat.bean

import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceFloatScreen
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * A palace game event as `LivePalaceEffectManager` queues it: its id and type, and the part its
 * JSON data holds for that type (1 a float screen, 2 a user's level change, 3 a team's level
 * change, 4 a prop's path, 5 the game's result). Data that does not parse leaves the part null.
 */
class LivePalaceEffectEvent(val eventId: Long, val type: Int) {
    var livePalaceFloatScreenInfo: LivePalaceFloatScreen? = null
    var livePalaceUserUpdateEffect: LivePalaceUserUpdateEffect? = null
    var livePalaceTeamUpdateEffect: LivePalaceTeamUpdateEffect? = null
    var livePalacePropEffect: LivePalacePathEffect? = null
    var livePalaceGameResult: LivePalaceGameResult? = null

    companion object {
        @JvmStatic
        fun parseFrom(event: LZModelsPtlbuf.structPPPalaceIntrigueEvent): LivePalaceEffectEvent {
            val result = LivePalaceEffectEvent(event.eventId, event.type)
            val data = event.data
            when (event.type) {
                1 -> result.livePalaceFloatScreenInfo =
                    LtGsonUtil.fromJson(data, LivePalaceFloatScreen::class.java) as? LivePalaceFloatScreen
                2 -> result.livePalaceUserUpdateEffect =
                    LtGsonUtil.fromJson(data, LivePalaceUserUpdateEffect::class.java) as? LivePalaceUserUpdateEffect
                3 -> result.livePalaceTeamUpdateEffect =
                    LtGsonUtil.fromJson(data, LivePalaceTeamUpdateEffect::class.java) as? LivePalaceTeamUpdateEffect
                4 -> result.livePalacePropEffect =
                    LtGsonUtil.fromJson(data, LivePalacePathEffect::class.java) as? LivePalacePathEffect
                5 -> result.livePalaceGameResult =
                    LtGsonUtil.fromJson(data, LivePalaceGameResult::class.java) as? LivePalaceGameResult
            }
            return result
        }
    }
}
