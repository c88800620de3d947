/*
 * Copies a player head-info message into mutable Kotlin properties. Each field is read only when
 * the message's has-check reports it as set. Any unset field keeps the default declared below.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

class PPFriendHeadInfo(data: ZalneRaBusiness.structPPPlayerHeadInfo) {
    /**
     * Numeric and boolean fields start at zero or false, so a message without a userId gives
     * userId 0 rather than null.
     */
    var userId = 0L
    var gender = 0
    var age = 0
    var duration = 0
    var isAutoVoice = false
    var isOnline = false

    /**
     * Text fields start as empty strings and stay that way when the message leaves them unset.
     */
    var personalBackgroundPic = ""
    var personalTitle = ""
    var feature = ""
    var timbre = ""
    var name = ""
    var constellation = ""
    var voice = ""

    init {
        if (data.hasUserId()) {
            this.userId = data.userId
        }
        if (data.hasGender()) {
            this.gender = data.gender
        }
        if (data.hasPersonalBackgroundPic()) {
            this.personalBackgroundPic = data.personalBackgroundPic
        }
        if (data.hasPersonalTitle()) {
            this.personalTitle = data.personalTitle
        }
        if (data.hasFeature()) {
            this.feature = data.feature
        }
        if (data.hasTimbre()) {
            this.timbre = data.timbre
        }
        if (data.hasName()) {
            this.name = data.name
        }
        if (data.hasConstellation()) {
            this.constellation = data.constellation
        }
        if (data.hasVoice()) {
            this.voice = data.voice
        }
        if (data.hasDuration()) {
            this.duration = data.duration
        }
        if (data.hasIsAutoVoice()) {
            this.isAutoVoice = data.isAutoVoice
        }
        if (data.hasIsOnline()) {
            this.isOnline = data.isOnline
        }
        if (data.hasAge()) {
            this.age = data.age
        }
    }
}
