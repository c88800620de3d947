/*
 * Converts protocol OrderSkill objects into AccompanyOrderUserSkill items for the multi-type
 * adapter, either one at a time or as a list. The list form passes each element to the single
 * form. Missing input gives a default-filled item or an empty list. currencyText turns the
 * currency code into display text.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.OrderSkill
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import java.io.Serializable

/**
 * 陪玩服务 个人技能项
 */
data class AccompanyOrderUserSkill(
    var skillId: Long = 0,
    var skillName: String = "",
    var skillTime: Int = 0,
    var skillCoin: Int = 0,
    var skillBgUrl: String? = null,
    var discountCoin: Int = 0,
    var skillIcon: String? = null,
    var currency: Int = 0,
    var skillDetailContent: String? = null,
    var skillDetailImgs: MutableList<String>? = null,
    var skillType: Int = 0,
    val subSkills: List<AccompanyOrderSubSkill>? = null,
    var isSelected: Boolean = false,     // 是否选中
) : ItemBean, Serializable {

    companion object {

        const val RECOMMEND_SKILL_ID = 0L

        const val SKILL_TYPE_MINI_GAME = 1

        /**
         * Arguments are positional, so they must keep the constructor's order. A null data gives
         * an item with all defaults. A missing skillBgUrl or skillDetailContent becomes "" rather
         * than null, while skillIcon stays null. isSelected is not passed, so it always starts
         * false.
         */
        fun parseFrom(data: OrderSkill?): AccompanyOrderUserSkill {
            MethodTracer.i(40994)
            return AccompanyOrderUserSkill(
                data?.skillId ?: 0,
                data?.skillName ?: "",
                data?.skillTime ?: 0,
                data?.skillCoin ?: 0,
                data?.skillBgUrl ?: "",
                data?.discountCoin ?: 0,
                data?.skillIcon,
                data?.currency ?: 0,
                data?.skillDetailContent ?: "",
                data?.skillDetailImgs?.toMutableList(),
                data?.skillType ?: 0,
                data?.subSkills?.map { AccompanyOrderSubSkill.parseFrom(it) }
            ).apply {
                // The closing trace call sits inside apply, so it runs after the object is built
                // and just before it is returned.
                MethodTracer.o(40994)
            }
        }

        fun parseFrom(skills: List<OrderSkill>?): List<AccompanyOrderUserSkill> {
            MethodTracer.i(40995)
            val list = mutableListOf<AccompanyOrderUserSkill>()
            // A null list yields an empty list rather than null, and the input order is kept.
            skills?.forEach {
                list.add(parseFrom(it))
            }
            return list.apply {
                MethodTracer.o(40995)
            }
        }
    }

    // 货币文案
    val currencyText: String
        get() {
            // Only currency 1 shows 元. Any other value, including the default 0, shows 金币.
            return if (currency == 1) "元" else "金币"
        }
}
