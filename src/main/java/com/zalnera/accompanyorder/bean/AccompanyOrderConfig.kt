/*
 * Holds the order-page settings for the accompany feature and builds them from a protocol
 * response. When the response or one of its fields is null, text fields fall back to an empty
 * string and numbers to zero. The background URL is the exception and stays null. The companion
 * also maps protocol skill entries to user skill beans and passes guide JSON on to
 * AccompanyGuideConfig.
 */
package com.zalnera.accompanyorder.bean

import com.dordalio.protocol.social.model.OrderSkill
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig

/**
 * 同声同伴配置数据
 */
data class AccompanyOrderConfig(
        /**
         * 期望服务描述
         */
        var description: String,

        /**
         * 下单广告图
         */
        var customImg: String,

        /**
         * 历史订单链接
         */
        var historyAction: String,

        /**
         * 规则说明链接
         */
        var ruleAction: String,

        /**
         * 时长补贴截止时间
         */
        var newUserTime: Long,


        /**
         * 背景url
         */
        var customBgUrl: String? = null,

        /**
         * 游戏入口图片
         */
        var gameEntranceImgUrl: String,

        /**
         * 游戏类型 skillId
         */
        var gameSkillId: Long = 0L,

        /**
         * 缺省tab的技能ID
         */
        var defaultTabSkillId: Long = 0L,

        ) {

    companion object {
        /**
         * 从protocol中parse
         * @param data protocol对象
         */
        fun parseFrom(data: ResponseAccompanyOrderConfig?): AccompanyOrderConfig {
            // Arguments are matched by position in constructor order. So gamePlayerCustomImg fills
            // gameEntranceImgUrl and gamePlayerSkillId fills gameSkillId, and reordering the
            // constructor fields would silently pair them wrongly.
            return AccompanyOrderConfig(data?.desc ?: "", data?.customImg
                    ?: "", data?.historyAction ?: "",
                    data?.ruleAction ?: "", data?.newUserTime ?: 0L,
                    data?.customBgUrl, data?.gamePlayerCustomImg ?: "", data?.gamePlayerSkillId ?: 0L,
                    data?.defaultTabSkillId ?: 0)
        }

        /**
         * parseGuideConfig
         * @param guideConfigJson String
         * @return AccompanyGuideConfig
         */
        fun parseGuideConfig(guideConfigJson: String?): AccompanyGuideConfig {
            return AccompanyGuideConfig.parseFrom(guideConfigJson)
        }

        /**
         * 解析技能列表
         */
        fun parseSkillList(data: List<OrderSkill>?): List<AccompanyOrderUserSkill> {
            // A null input gives an empty list, never null, and each skill maps one-to-one in its
            // original order.
            val list = ArrayList<AccompanyOrderUserSkill>()
            data?.forEach {
                list.add(AccompanyOrderUserSkill.parseFrom(it))
            }
            return list
        }
    }

}
