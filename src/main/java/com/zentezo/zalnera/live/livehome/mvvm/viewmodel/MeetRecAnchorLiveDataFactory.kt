/*
 * Singleton that acts as a () -> UnPeekLiveData<Long> function, so it can be passed wherever such
 * a factory is expected. Each invoke builds a new, separate instance.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.UnPeekLiveData

object MeetRecAnchorLiveDataFactory : () -> UnPeekLiveData<Long> {

    private fun createLiveData() = run {
        MethodTracer.i(9807)
        val liveData = UnPeekLiveData<Long>()
        MethodTracer.o(9807)
        liveData
    }

    override fun invoke(): UnPeekLiveData<Long> {
        MethodTracer.i(9808)
        val liveData = createLiveData()
        MethodTracer.o(9808)
        return liveData
    }
}
