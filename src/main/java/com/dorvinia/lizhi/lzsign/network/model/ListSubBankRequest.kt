/*
 * Query keys for listing sub-banks by bank name, province and city.
 */
package com.dorvinia.lizhi.lzsign.network.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class ListSubBankRequest(val bankName: String, val bankProvince: String, val bankCity: String) {
    /**
     * Whitespace-only values still pass, while ("A", "", "B") fails.
     */
    fun isValid(): Boolean {
        MethodTracer.i(60283)
        return (bankName.isNotEmpty() && bankProvince.isNotEmpty() && bankCity.isNotEmpty()).apply {
            MethodTracer.o(60283)
        }
    }
}
