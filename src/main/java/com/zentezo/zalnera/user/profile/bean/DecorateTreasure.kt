/*
 * Turns decorate info records into plain DecorateTreasure values, one output for each input in the
 * same order.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

data class DecorateTreasure(
    var title: String?,
    var count: Int?,
    var previewUrl: String?,
) {
    companion object {
        /**
         * An empty input list gives an empty result list.
         */
        fun fromDecorateInfoList(decorateInfoList: List<ZalneRaBusiness.structDecorateInfo>): List<DecorateTreasure> {
            MethodTracer.i(31445)
            val result = mutableListOf<DecorateTreasure>()
            decorateInfoList.forEach { decorateInfo ->
                result.add(fromDecorateInfo(decorateInfo))
            }
            MethodTracer.o(31445)
            return result
        }

        fun fromDecorateInfo(decorateInfo: ZalneRaBusiness.structDecorateInfo): DecorateTreasure {
            MethodTracer.i(31446)
            // A null title or previewUrl becomes an empty string, while count is passed through
            // unchanged.
            val decorateTreasure = DecorateTreasure(
                decorateInfo.title ?: "",
                decorateInfo.count,
                decorateInfo.previewUrl ?: ""
            )
            MethodTracer.o(31446)
            return decorateTreasure
        }
    }
}
