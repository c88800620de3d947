/*
 * Holds the parameters of a match request and gives them value semantics through hand-written
 * equals, hashCode and toString, which all cover the same four properties. Three properties are
 * var, so changing one after the object is used as a hash key changes its hash.
 */
package com.zalnera.match.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class MatchRequestParams(
    /**
     * 匹配模式
     */
    var matchType: Int = 0,
    var bizId: Long = 0L,
    var targetId: Long = 0L,
    val switchEnable: Boolean = false//匹配开关 默认关
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchRequestParams) return false

        if (matchType != other.matchType) return false
        if (bizId != other.bizId) return false
        if (targetId != other.targetId) return false
        return switchEnable == other.switchEnable
    }

    /**
     * Uses the 31-multiplier scheme over the same fields as equals; for example matchType=1 with
     * both ids 0 and switchEnable false goes 1, 31, 961, then 961*31+1237=31028.
     */
    override fun hashCode(): Int {
        MethodTracer.i(40149)
        var result = matchType
        result = 31 * result + bizId.hashCode()
        result = 31 * result + targetId.hashCode()
        result = 31 * result + switchEnable.hashCode()
        MethodTracer.o(40149)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(40148)
        val string =
            "MatchRequestParams(matchType=$matchType, bizId=$bizId, targetId=$targetId, switchEnable=$switchEnable)"
        MethodTracer.o(40148)
        return string
    }


}
