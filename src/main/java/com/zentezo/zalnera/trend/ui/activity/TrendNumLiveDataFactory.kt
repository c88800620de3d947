/*
 * Supplies a new, empty MutableLiveData for trend counters each time it is invoked; the singleton
 * object keeps no state, so no two calls share the same instance.
 */
package com.zentezo.zalnera.trend.ui.activity

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.ITrendNumInfoBean

internal object TrendNumLiveDataFactory : Function0<MutableLiveData<ITrendNumInfoBean?>> {
    override fun invoke(): MutableLiveData<ITrendNumInfoBean?> {
        MethodTracer.i(37528);
        MethodTracer.i(37527);
        val data = MutableLiveData<ITrendNumInfoBean?>()
        MethodTracer.o(37527);
        MethodTracer.o(37528);
        return data
    }
}
