/*
 * Wraps a business tab option in an immutable data class so its id, name and type compare and copy
 * by value.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 标签选项信息
 */
data class PPTabOptionInfo(
    val optionId: Int,
    val optionName: String,
    val optionType: Int
) {
    companion object {

        /**
         * Reads all three fields directly, with no presence checks, and passes them in constructor
         * order.
         */
        fun from(tabOption: ZalneRaBusiness.structTabOption): PPTabOptionInfo {
            MethodTracer.i(45653)
            val optionId = tabOption.optionId
            val optionName = tabOption.optionName
            val optionType = tabOption.optionType
            return PPTabOptionInfo(optionId, optionName, optionType)
                    .apply { MethodTracer.o(45653) }
        }

    }
}
