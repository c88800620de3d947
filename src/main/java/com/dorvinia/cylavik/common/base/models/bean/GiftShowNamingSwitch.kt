/*
 * Converts a structGiftShowNameSwitch message into a mutable holder for a button flag, a naming
 * flag, a title and a subtitle. Only fields the message reports as present are copied. Absent
 * fields keep their defaults of false and an empty string.
 */
package com.dorvinia.cylavik.common.base.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

import kotlin.jvm.JvmStatic

class GiftShowNamingSwitch {

    var isShowButton = false
    var isShowGiftNaming = false
    var title = ""
        set(value) {
            MethodTracer.i(53463)
            field = value
            MethodTracer.o(53463)
        }
    var subTitle = ""
        set(value) {
            MethodTracer.i(53464)
            field = value
            MethodTracer.o(53464)
        }
    companion object {
        /**
         * structGiftShowNameSwitch 对象转换
         */
        @JvmStatic
        fun fromStructGiftShowNameSwitch(
                sgsns: ZalneRaBusiness.structGiftShowNameSwitch
        ): GiftShowNamingSwitch {
            MethodTracer.i(53462)
            val gsns = GiftShowNamingSwitch()
            // Each field is guarded by its has-check, so an unset field does not overwrite the
            // default.
            if (sgsns.hasIsShowButton()) {
                gsns.isShowButton = sgsns.isShowButton
            }
            if (sgsns.hasTitle()) {
                // A null title becomes an empty string, so the field is never null.
                gsns.title = sgsns.title ?: ""
            }
            if (sgsns.hasSubTitle()) {
                gsns.subTitle = sgsns.subTitle ?: ""
            }
            if (sgsns.hasIsShowName()) {
                gsns.isShowGiftNaming = sgsns.isShowName
            }
            MethodTracer.o(53462)
            return gsns

        }
    }
}
