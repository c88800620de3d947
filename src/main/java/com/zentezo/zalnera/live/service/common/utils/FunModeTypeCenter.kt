/*
 * Broadcasts the current play-mode type to registered observers. One instance is created on first
 * access and returned by get(). setFunMode stores the mode and fans it out through
 * onFunModeNotify, and reset drops all observers and sets the mode back to -1.
 */
package com.zentezo.zalnera.live.service.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.contract.FunModeTypeObservable
import com.zentezo.zalnera.live.service.common.contract.FunModeTypeObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 *    描述      玩法类型上报中心
 */
class FunModeTypeCenter private constructor() : FunModeTypeObservable {

    /**
     * CopyOnWriteArrayList lets observers add or remove themselves inside onFunModeChange without
     * breaking the running forEach, which iterates a snapshot.
     */
    private val observers = CopyOnWriteArrayList<FunModeTypeObserver>()
    /**
     * -1 marks that no mode has been set since creation or since the last reset.
     */
    private var currentFunMode: Int = -1

    fun addObserver(observer: FunModeTypeObserver) {
        MethodTracer.i(12537)
        // The contains check keeps an observer from being registered twice, so each one receives a
        // single callback per change.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
        MethodTracer.o(12537)
    }

    fun reset(){
        MethodTracer.i(12541)
        observers.clear()
        currentFunMode = -1
        MethodTracer.o(12541)
    }

    fun removeObserver(observer: FunModeTypeObserver) {
        MethodTracer.i(12540)
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
        MethodTracer.o(12540)
    }

    fun setFunMode(funMode: Int) {
        MethodTracer.i(12538)
        currentFunMode = funMode
        onFunModeNotify(funMode)
        MethodTracer.o(12538)
    }

    override fun onFunModeNotify(mode: Int) {
        MethodTracer.i(12539)
        observers.forEach {
            it.onFunModeChange(mode)
        }
        MethodTracer.o(12539)
    }

    companion object {
        private var instance: FunModeTypeCenter? = null
            get() {
                MethodTracer.i(12534)
                if (field == null) {
                    field = FunModeTypeCenter()
                }
                MethodTracer.o(12534)
                return field
            }

        fun get(): FunModeTypeCenter {
            MethodTracer.i(12535)
            return instance!!.apply {
                MethodTracer.o(12535)
            }
        }

    }
}
