/*
 * Holds one tag's id, name, option string and max count, and turns the option string into labels,
 * each marked selected when it appears in the given list.
 */
package com.zentezo.zalnera.user.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.PersonaOrTimbreLabel
import java.io.Serializable

class UserPersonalTagInfo(var tagId: Long? = 0, var tagName: String? = "", var tagOptions: String?, val maxCount: Int? = 1) : Serializable {
    fun getTagList(datas: List<String>): List<PersonaOrTimbreLabel>? {
        // Every return path ends with an o call that uses the same number as this i call.
        MethodTracer.i(92070)
        if (tagOptions.isNullOrBlank()) {
            MethodTracer.o(92070)
            return null
        }
        // Options separated by ';' become one label each, kept in order. For example, "a;b" with
        // datas ["b"] gives a unselected and b selected; the empty piece from "a;" is kept.
        if (tagOptions!!.contains(";")) {
            val temp = tagOptions?.split(";")
            val result = ArrayList<PersonaOrTimbreLabel>()
            temp?.forEach {
                result.add(PersonaOrTimbreLabel(it, datas.isNotEmpty() && datas.contains(it)))
            }
            MethodTracer.o(92070)
            return result
        }
        MethodTracer.o(92070)
        // A string without ';' yields a single label.
        return arrayListOf(PersonaOrTimbreLabel(tagOptions!!, datas.isNotEmpty() && datas.contains(tagOptions!!)))
    }
}
