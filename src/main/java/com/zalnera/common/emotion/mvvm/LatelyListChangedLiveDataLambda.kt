/*
 * Singleton factory that returns a new, empty MutableLiveData of nullable Long on each invoke.
 * Each call returns a distinct holder.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object LatelyListChangedLiveDataLambda : Function0<MutableLiveData<Long?>> {

    private fun create(): MutableLiveData<Long?> {

        MethodTracer.i(46533)
        return MutableLiveData<Long?>().also {
            MethodTracer.o(46533)
        }
    }

    override fun invoke(): MutableLiveData<Long?> {

        MethodTracer.i(46534)
        return create().also {
            MethodTracer.o(46534)
        }
    }
}
