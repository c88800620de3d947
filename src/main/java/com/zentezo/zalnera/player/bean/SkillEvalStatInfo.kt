/*
 * Copies a skill-evaluation stat message into a serializable bean, wrapping each tag stat as a
 * SkillEvalTagItem in message order.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

class SkillEvalStatInfo(statInfo: ZalneRaBusiness.structSkillEvalStatInfo) : Serializable {

    var satisfyRate: Float = 0f
    var evalTagStats: MutableList<SkillEvalTagItem> = arrayListOf()

    init {
        // An unset rate leaves satisfyRate at 0f.
        if (statInfo.hasSatisfyRate()) {
            satisfyRate = statInfo.satisfyRate
        }
        for (item in statInfo.evalTagStatsList) {
            item.let { evalTagItem ->
                val skillEvalTag = SkillEvalTagItem(evalTagItem)
                evalTagStats?.add(skillEvalTag)
            }
        }
    }

}
