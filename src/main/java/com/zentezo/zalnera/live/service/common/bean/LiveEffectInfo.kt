/*
 * Describes an effect event by id, type and optional URL. It is built from a protocol buffer
 * struct through parseFrom and compared field by field.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveEffectInfo(
    var eventId: Long,
    var type: Int,
    var url: String?
) {
    companion object {

        fun parseFrom(effect: LZModelsPtlbuf.structPPCommonEffect): LiveEffectInfo {
            MethodTracer.i(11654)
            // Copies the three fields straight from the struct; the apply block only closes the
            // trace span once the object is built.
            return LiveEffectInfo(effect.eventId, effect.type, effect.url).apply {
                MethodTracer.o(11654)
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(11659)
        if (this === other) {
            MethodTracer.o(11659)
            return true
        }
        if (other !is LiveEffectInfo) {
            MethodTracer.o(11659)
            return false
        }

        if (eventId != other.eventId) {
            MethodTracer.o(11659)
            return false
        }
        if (type != other.type) {
            MethodTracer.o(11659)
            return false
        }
        // url is nullable, so two effects with null URLs and matching id and type are equal.
        val areEqual = url == other.url

        MethodTracer.o(11659)
        return areEqual
    }

    override fun hashCode(): Int {
        MethodTracer.i(11658)
        // Long hashCode folds the high and low 32 bits together, then type and the URL hash (0
        // when null) are mixed in with multiplier 31.
        var result = eventId.hashCode()
        result = 31 * result + type
        result = 31 * result + (url?.hashCode() ?: 0)
        MethodTracer.o(11658)
        return result
    }

}
