/*
 * Holds one selectable sub-skill as a list item that can also be serialized, and builds it from a
 * protocol OrderSubSkill through parseFrom.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.OrderSubSkill
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import java.io.Serializable

/**
 * isSelected is the only var, so selection can change in place, and as a constructor property it
 * takes part in the generated equals and hashCode.
 */
data class AccompanyOrderSubSkill(val skillId: Long, val skillName: String, val skillIcon: String, var isSelected: Boolean) : ItemBean, Serializable {
    companion object {
        fun parseFrom(data: OrderSubSkill?): AccompanyOrderSubSkill {
            MethodTracer.i(40988)
            // A null data, or any null field in it, falls back to 0, an empty string or false.
            val accompanyOrderSubSkill = AccompanyOrderSubSkill(data?.skillId ?: 0, data?.skillName ?: "", data?.skillIcon ?: "", data?.isSelected ?: false)
            MethodTracer.o(40988)
            return accompanyOrderSubSkill
        }
    }
}
