package com.zentezo.zalnera.player.bean

/**
 * One skill of a player card's skill list; the card's message carries each skill as its name.
 */
class PlayerSimpleUserSkill {
    var name: String = ""

    fun from(skillName: String) {
        name = skillName
    }
}
