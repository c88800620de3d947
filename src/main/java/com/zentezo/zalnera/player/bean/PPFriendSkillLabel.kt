/*
 * Copies a player skill-label message into a label string and an integer value, keeping empty text
 * or zero for any unset field.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

class PPFriendSkillLabel(data: ZalneRaBusiness.structPPPlayerSkillLabelInfo) {
    var skillLabel = ""
    var labelValue = 0

    init {
        if (data.hasSkillLabel()) {
            this.skillLabel = data.skillLabel
        }
        if (data.hasLabelValue()) {
            this.labelValue = data.labelValue
        }
    }
}
