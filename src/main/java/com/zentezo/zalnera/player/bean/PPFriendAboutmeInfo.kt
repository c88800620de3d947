/*
 * Copies a player's about-me message into mutable fields: the signature, the picture strings and
 * the positive labels wrapped as PPFriendSkillLabel, with each left empty when the message lacks
 * it.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 个人简介
 */
class PPFriendAboutmeInfo(data: ZalneRaBusiness.structPPPlayerAboutMeInfo) {
    // 自我介绍（可选）
    var signature: String = ""

    // 照片墙（可选）
    var pics: MutableList<String> = mutableListOf()

    // 标签（可选）
    var positiveLabels: MutableList<PPFriendSkillLabel> = mutableListOf()

    init {
        if (data.hasSignature()) {
            signature = data.signature
        }

        data.picsList.forEach {
            pics.add(it)
        }

        // Labels are read by index, so their order follows the message, and a count of zero leaves
        // the list empty.
        for (index in 0 until data.positiveLabelsCount) {
            positiveLabels.add(PPFriendSkillLabel(data.getPositiveLabels(index)))
        }
    }

}
