/*
 * Carries one callback record made of nullable user, token and group ids plus two integer fields.
 * Hand-written overrides compare, hash and print it by value, and each one pairs MethodTracer.i
 * with MethodTracer.o under one number.
 */
package com.zentezo.component.push.lzpushbase.bean

import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
data class FcmCallbackInfo(
        val userId: String?,
        val token: String?,
        val groupId: String?,
        val status: Int,
        val priorityKeep: Int
) {
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(79367)
        if (this === other) {
            MethodTracer.o(79367)
            return true
        }
        if (other !is FcmCallbackInfo) {
            MethodTracer.o(79367)
            return false
        }
        // The three ids are nullable, and null matches only null, so a missing id never equals an
        // empty one.
        if (userId != other.userId) {
            MethodTracer.o(79367)
            return false
        }
        if (token != other.token) {
            MethodTracer.o(79367)
            return false
        }
        if (groupId != other.groupId) {
            MethodTracer.o(79367)
            return false
        }
        if (status != other.status) {
            MethodTracer.o(79367)
            return false
        }
        if (priorityKeep != other.priorityKeep) {
            MethodTracer.o(79367)
            return false
        }

        MethodTracer.o(79367)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(79366)
        // Null ids contribute 0. Example: with all ids null, status 1 and priorityKeep 2, the
        // result stays 0 through the ids, then becomes 31*0+1 = 1, then 31*1+2 = 33.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + priorityKeep
        MethodTracer.o(79366)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(79365)
        val string = StringBuilder().apply {
            append("FcmCallbackInfo(userId=$userId, ")
            append("token=$token, ")
            append("groupId=$groupId, ")
            append("status=$status, ")
            append("priorityKeep=$priorityKeep)")
        }.toString()
        MethodTracer.o(79365)
        return string
    }
}
