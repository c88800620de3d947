/*
 * Singleton factory that returns a new, empty MutableLiveData of nullable Long on each invoke.
 * Repeated calls never return the same holder.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object FavListChangedLiveDataLambda : Function0<MutableLiveData<Long?>> {

    private fun create(): MutableLiveData<Long?> {

        MethodTracer.i(46529)
        return MutableLiveData<Long?>().also {
            MethodTracer.o(46529)
        }
    }

    override fun invoke(): MutableLiveData<Long?> {

        MethodTracer.i(46530)
        return create().also {
            MethodTracer.o(46530)
        }
    }
}
