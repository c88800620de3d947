/*
 * Supplies the simplified bridge script read from the app's assets by LoadJsFileUtils as a
 * no-argument function, so callers can pull it when needed; each invoke reads it again, with no
 * caching here.
 */
package com.zentezo.component.cashier.jsbridge

import android.content.Context
import com.zentezo.component.cashier.utils.LoadJsFileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class CashierWebViewLizhiJsContent2(private val context: Context) : () -> String {

    private fun loadJsContent(): String {
        MethodTracer.i(72859)
        val result = LoadJsFileUtils.loadSimplifyJsFromAssets(context)
        MethodTracer.o(72859)
        return result
    }

    override fun invoke(): String {
        MethodTracer.i(72860)
        val result = loadJsContent()
        MethodTracer.o(72860)
        return result
    }
}
