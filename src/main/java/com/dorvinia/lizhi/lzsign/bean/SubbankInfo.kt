package com.dorvinia.lizhi.lzsign.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 支行信息
 * @param bankName 银行名称
 * @param bankType 银行类型
 */
data class SubbankInfo(val bankName: String, val bankType: String?) {
    /**
     * 是否需要手动填写银行分行名
     */
    fun isManualType(): Boolean {
        // Only the exact, case-sensitive string "MANUAL" counts; a null or different bankType
        // gives false.
        MethodTracer.i(59386)
        var result = bankType == "MANUAL"
        MethodTracer.o(59386)
        return result
    }

}
