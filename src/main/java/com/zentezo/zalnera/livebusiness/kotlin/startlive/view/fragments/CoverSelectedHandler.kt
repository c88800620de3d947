/*
 * Success callback for picking a cover, passed where a (Boolean) -> Unit is expected; it ignores
 * the flag and only logs.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

internal object CoverSelectedHandler : (Boolean) -> Unit {

    override fun invoke(isShow: Boolean) {
        MethodTracer.i(107230)
        Logz.d("选择封面成功！")
        MethodTracer.o(107230)
    }
}
