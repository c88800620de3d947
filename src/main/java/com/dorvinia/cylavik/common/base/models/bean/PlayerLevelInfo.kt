package com.dorvinia.cylavik.common.base.models.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * A player's level as the player cards and the chat header show it: its icon, name picture,
 * background and mask. Fields the message lacks stay empty.
 */
class PlayerLevelInfo {
    var levelIcon: String = ""
    var levelNamePic: String = ""
    var shortLevelNamePic: String = ""
    var bgImg: String = ""
    var mask: String = ""

    fun from(info: ZalneRaBusiness.structPPPlayerLevelInfo) {
        if (info.hasLevelIcon()) levelIcon = info.levelIcon
        if (info.hasLevelNamePic()) levelNamePic = info.levelNamePic
        if (info.hasShortLevelNamePic()) shortLevelNamePic = info.shortLevelNamePic
        if (info.hasBgImg()) bgImg = info.bgImg
        if (info.hasMask()) mask = info.mask
    }
}
