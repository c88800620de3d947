/*
 * Holds one evaluation as a user image URL plus a text, and converts protocol-layer evaluation
 * lists into these beans. The equals, hashCode and toString methods are written out by hand. In
 * each, every return path is preceded by a MethodTracer.o call carrying the same number as the
 * method's opening MethodTracer.i call.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class GoodEvaluate(
    var userImg: String,
    var text: String
) {

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(41017)
        if (this === other) {
            MethodTracer.o(41017)
            return true
        }

        if (other !is GoodEvaluate) {
            MethodTracer.o(41017)
            return false
        }

        // Fields are compared by String value, so two instances with the same URL and text are
        // equal.
        if (userImg != other.userImg) {
            MethodTracer.o(41017)
            return false
        }
        if (text != other.text) {
            MethodTracer.o(41017)
            return false
        }

        MethodTracer.o(41017)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(41016)
        var result = userImg.hashCode()
        // The 31-multiplier folds userImg in first and then text, covering the same two fields as
        // equals so that equal objects hash alike.
        result = 31 * result + text.hashCode()
        MethodTracer.o(41016)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(41015)
        val toString = "GoodEvaluate(userImg=$userImg, text=$text)"
        MethodTracer.o(41015)
        return toString
    }


    companion object {

        /**
         * A null input list yields an empty list. A null image, null url or null text on an
         * element becomes an empty string, so the result holds no nulls and has one entry per
         * input element.
         */
        fun parseFrom(goodEvaluates: List<com.dordalio.protocol.social.model.GoodEvaluate>?): List<GoodEvaluate> {
            MethodTracer.i(41010)
            val list = arrayListOf<GoodEvaluate>()
            goodEvaluates?.forEach {
                list.add(
                    GoodEvaluate(
                        it.userImg?.url ?: "",
                        it.text ?: ""
                    )
                )
            }
            MethodTracer.o(41010)
            return list
        }
    }
}
