/*
 * Bundles pitch points of one type with optional overall timing and turns them into text through
 * ConchDataTransformUtil.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.util.ConchDataTransformUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class ConchPitchDataModel(
    /**
     * 音高类型
     */
    val pitchType: ConchPitchType,
    val beginTime: Long?,
    val duration: Long?,
    val pitches: List<ConchPitchModel>,
    val exceptionalLines: Map<Int, Int> = emptyMap(),
) {
    /**
     * 音高内容，由当前数据转换成的字符串
     */
    fun getPitchContent(): String {
        // Tracer enter and exit calls wrap the conversion with the same id.
        MethodTracer.i(83119)
        val resultString = ConchDataTransformUtil.toPitchString(this)
        MethodTracer.o(83119)
        return resultString
    }
}
