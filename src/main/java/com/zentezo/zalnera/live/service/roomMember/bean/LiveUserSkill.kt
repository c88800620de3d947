/*
 * Holds one skill entry for a live-room member as a mutable data class and builds it from protocol
 * Skills objects. The list overload sends each element through the single-item overload, so both
 * paths share one field mapping.
 */
package com.zentezo.zalnera.live.service.roomMember.bean

import com.dordalio.protocol.interact.model.Skills
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct

data class LiveUserSkill(
    /**
     * 基础技能按钮文案
     */
    var buttonTitle: String?,

    /**
     * 价格、基础价格
     */
    var coinAmount: Long = 0,

    /**
     * 关系过期时间
     */
    var countDown: Long = 0,

    /**
     * 图标
     */
    var imageUrl: String?,

    /**
     * 用户描述、关系描述、礼物描述
     */
    var skillDesc: String?,

    /**
     * 技能ID
     */
    var skillId: String?,

    /**
     * 技能名称、关系、礼物名称
     */
    var skillTitle: String?,

    /**
     * 优惠价
     */
    var discountAmount: Long? = null,

    /**
     * 礼物关系使用
     */
    var liveGiftProduct: LiveGiftProduct? = null,
) {
    companion object{
        /**
         * A null list gives an empty mutable list, never null, and the output keeps the input
         * order.
         */
        fun parseFrom(skillsList: List<Skills>?): ArrayList<LiveUserSkill> {
            val result = arrayListOf<LiveUserSkill>()
            skillsList?.forEach {
                result.add(parseFrom(it))
            }
            return result

        }

        /**
         * A null coinAmount or countDown becomes 0, while discountCoinAmount stays nullable; the
         * gift goes through LiveGiftProduct.from with 1 as its second argument.
         */
        fun parseFrom(skill: Skills): LiveUserSkill {
            return LiveUserSkill(
                skill.buttonTitle,
                skill.coinAmount ?: 0,
                skill.countDown ?: 0,
                skill.imageUrl,
                skill.skillDesc,
                skill.skillId,
                skill.skillTitle,
                skill.discountCoinAmount,
                LiveGiftProduct.from(skill.gift, 1)
            )
        }
    }
}
