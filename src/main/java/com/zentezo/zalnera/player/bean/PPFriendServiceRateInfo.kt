/*
 * Copies a player service-rate message into properties, reading the three plain fields only when
 * they are set.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

class PPFriendServiceRateInfo(data: ZalneRaBusiness.structPPPlayerServiceRateInfo) {
    var loverUserSkillInfo: ZalneRaBusiness.userSkill? = null
    var badgen: String = ""
    var officialDesc: String = ""
    var responseAverage: Int = 0

    init {
        // This is assigned without a has-check, so it holds whatever the message's getter returns,
        // even when the field is unset.
        loverUserSkillInfo = data.loverUserSkillInfo
        if (data.hasBadgen()) {
            this.badgen = data.badgen
        }
        if (data.hasOfficialDesc()) {
            this.officialDesc = data.officialDesc
        }
        if (data.hasResponseAverage()) {
            this.responseAverage = data.responseAverage
        }
    }
}
