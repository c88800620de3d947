package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

/**
 * One evaluation tag of a skill and how many evaluations gave it; unset fields stay empty or 0.
 */
class SkillEvalTagItem(tag: ZalneRaBusiness.structSkillEvalTagStatInfo) : Serializable {
    var name: String = ""
    var count: Int = 0

    init {
        if (tag.hasName()) name = tag.name
        if (tag.hasCount()) count = tag.count
    }
}
