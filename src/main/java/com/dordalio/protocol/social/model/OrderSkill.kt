/*
 * Describes one skill with its coin amounts, display images, detail text and images, and nested
 * OrderSubSkill entries.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class OrderSkill(
    @JvmField var skillId: Long?,
    @JvmField var skillName: String?,
    @JvmField var skillTime: Int?,
    @JvmField var skillCoin: Int?,
    @JvmField var skillBgUrl: String?,
    @JvmField var discountCoin: Int?,
    @JvmField var isSelected: Boolean?,
    /**
     * iOS专用技能背景图
     */
    @JvmField var skillBgUrlForIOS: String?,
    /**
     * 技能icon
     */
    @JvmField var skillIcon: String?,
    /**
     * 服务货币种类
     */
    @JvmField var currency: Int?,
    //技能描述
    @JvmField var skillDetailContent: String?,
    //技能描述图
    @JvmField var skillDetailImgs: List<String>?,
    //小技能列表
    @JvmField var subSkills: List<OrderSubSkill>?,
    @JvmField var skillType:Int?, //技能产品类型
): Struct
