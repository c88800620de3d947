/*
 * Keeps a list of lifecycle listeners that callers add and remove; destroying the repository calls
 * each listener's destroy hook once and then empties the list, so a second destroy call reaches
 * nobody.
 */
package com.zalnera.common.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.life.base.ILifeCycle
import com.zalnera.common.mvvm.life.base.ILifeCycleDelgate
import java.util.concurrent.CopyOnWriteArrayList

open class BaseTcpRpository : BaseRespository(), ILifeCycleDelgate {

    private val lock = Object()

    private val lifeCycles = CopyOnWriteArrayList<ILifeCycle>()

    override fun addILifeCycle(lifeCycle: ILifeCycle) {
        MethodTracer.i(47550)
        lifeCycles.add(lifeCycle)
        MethodTracer.o(47550)
    }

    override fun removeLifeCycle(lifeCycle: ILifeCycle) {
        MethodTracer.i(47551)
        lifeCycles.remove(lifeCycle)
        MethodTracer.o(47551)
    }

    override fun onLifeDestoryCycle() {
        MethodTracer.i(47552)
        // The lock stops two concurrent destroy calls from both notifying the same listeners
        // before the clear; add and remove do not take it, so a listener added mid-loop can be
        // cleared unnotified.
        synchronized(lock) {
            lifeCycles.forEach {
                it?.onLifeDestoryCycle()
            }
            lifeCycles.clear()
        }
        MethodTracer.o(47552)
    }

    override fun onDestroy() {
        MethodTracer.i(47553)
        super.onDestroy()
        onLifeDestoryCycle()
        MethodTracer.o(47553)
    }

}
