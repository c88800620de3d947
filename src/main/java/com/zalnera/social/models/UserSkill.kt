/*
 * Wraps a ZalneRaBusiness.userSkill message as a list item. It copies each field into a private
 * property only when the message reports that field as set, so unset fields keep their zero or
 * null defaults.
 */
package com.zalnera.social.models

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * @说明:用户技能
 */
class UserSkill(data: ZalneRaBusiness.userSkill): ItemBean  {
    /**
     * Holds the source message alongside the copied values.
     */
    private var proto: ZalneRaBusiness.userSkill
    private var skillId: Long = 0
    private var name: String? = null
    private var value = 0
    private var unit: String? = null
    private var costVal = 0
    private var cover: String? = null
    private var certImage: String? = null
    /**
     * Stays 0 when the message lacks the count, so it looks the same as a real zero.
     */
    private var playerOrderCount = 0//点单数
    private var playerOrderEvalCount = 0//评价数
    private var playerOrderServiceImg: String? = null //指定商品服务图片

    /**
     * Each has check guards one field. An absent field keeps the default declared above instead of
     * taking the getter's value.
     */
    init {
        proto = data
        if (data.hasId()) {
            skillId = data.id
        }
        if (data.hasName()) {
            name = data.name
        }
        if (data.hasValue()) {
            value = data.value
        }
        if (data.hasUnit()) {
            unit = data.unit
        }
        if (data.hasCostVal()) {
            costVal = data.costVal
        }
        if (data.hasCover()) {
            cover = data.cover
        }
        if (data.hasCertImage()) {
            certImage = data.certImage
        }
        if (data.hasPlayerOrderCount()) {
            playerOrderCount = data.playerOrderCount
        }
        if (data.hasPlayerOrderEvalCount()) {
            playerOrderEvalCount = data.playerOrderEvalCount
        }
        if (data.hasPlayerOrderServiceImg()) {
            playerOrderServiceImg = data.playerOrderServiceImg
        }
    }
}
