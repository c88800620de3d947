/*
 * Converts protocol UserLabel entries into AccompanyUserLabel values, singly or as a list. The
 * list form delegates each element to the single form.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.UserLabel

/**
 * 陪玩标签
 */
data class AccompanyUserLabel(
    var labelName: String,
    var labelColor: String?,
    var selectFlag: Int, // 是否选中标签
    var bgColor: String?
) {

    companion object {
        fun parseFrom(userLabel: List<UserLabel>?): MutableList<AccompanyUserLabel> {
            MethodTracer.i(41002)
            val list = mutableListOf<AccompanyUserLabel>()
            // A null input gives an empty mutable list, and element order is kept.
            userLabel?.forEach {
                list.add(
                    parseFrom(it)
                )
            }
            return list.apply {
                MethodTracer.o(41002)
            }
        }

        fun parseFrom(userLabel: UserLabel?): AccompanyUserLabel {
            MethodTracer.i(41003)
            // A null label gives an empty name and selectFlag 0, while both colors stay null.
            return AccompanyUserLabel(
                userLabel?.labelName ?: "",
                userLabel?.labelColor,
                userLabel?.selectFlag ?: 0,
                userLabel?.bgColor
            ).apply {
                MethodTracer.o(41003)
            }
        }
    }
}
