/*
 * Carries a push's type, data version, optional trace, biz and scene ids, and an optional maximum
 * request delay, as a plain class with value equality written by hand. equals, hashCode and
 * toString each call MethodTracer.i on entry and MethodTracer.o with the same id before every
 * return.
 */
package com.zentezo.bizarch.dolphin.api.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DolphinPushBridgeModel(
    val pushType: Int,
    val dataVersion: Long,
    val traceID: String?,
    val bizID: String?,
    val sceneID: String?,
    val maxDelayRequestTime: Int?,
) {
    /**
     * Every early return is preceded by MethodTracer.o(61821), so each exit matches the entry
     * call; the nullable ids compare by value, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(61821)
        if (this === other) {
            MethodTracer.o(61821)
            return true
        }
        if (other !is DolphinPushBridgeModel) {
            MethodTracer.o(61821)
            return false
        }
        if (pushType != other.pushType) {
            MethodTracer.o(61821)
            return false
        }
        if (dataVersion != other.dataVersion) {
            MethodTracer.o(61821)
            return false
        }
        if (traceID != other.traceID) {
            MethodTracer.o(61821)
            return false
        }
        if (bizID != other.bizID) {
            MethodTracer.o(61821)
            return false
        }
        if (sceneID != other.sceneID) {
            MethodTracer.o(61821)
            return false
        }
        if (maxDelayRequestTime != other.maxDelayRequestTime) {
            MethodTracer.o(61821)
            return false
        }
        MethodTracer.o(61821)
        return true
    }

    /**
     * Uses the same six properties as equals, and null ones add 0; with pushType = 1, dataVersion
     * = 0 and every nullable null, the result is 31^5 = 28629151.
     */
    override fun hashCode(): Int {
        MethodTracer.i(61820)
        var result = pushType
        result = 31 * result + dataVersion.hashCode()
        result = 31 * result + (traceID?.hashCode() ?: 0)
        result = 31 * result + (bizID?.hashCode() ?: 0)
        result = 31 * result + (sceneID?.hashCode() ?: 0)
        result = 31 * result + (maxDelayRequestTime?.hashCode() ?: 0)
        MethodTracer.o(61820)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(61819)
        val toString =
            "DolphinPushBridgeModel(pushType=$pushType, dataVersion=$dataVersion, traceID=$traceID, bizID=$bizID, sceneID=$sceneID, maxDelayRequestTime=$maxDelayRequestTime)"
        MethodTracer.o(61819)
        return toString
    }
}
