/*
 * Holds palace game settings: palace and user level lists, score icon, rule action, room
 * background, victory image and assist effect. Every field is nullable; rule action and room
 * background start as empty strings.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

class LivePalaceIntrigueConfig {
    var palaceLevelList: List<LivePalaceLevel>? = null
    var userLevelList: List<LivePalaceUserLevel>? = null
    var palaceScoreIcon: String? = null
    var rulePageAction: String? = ""
    var liveRoomBg: String? = ""
    var victoryImg: String? = null

    var assistEffect: CommonEffectInfo? = null
}
