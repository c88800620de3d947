/*
 * Keeps one process-wide current mode and a list of observers, and pushes each new mode to every
 * registered observer. setFunMode stores the value and then notifies observers synchronously, in
 * the order they registered. reset clears the observers and sets the mode back to -1. The
 * copy-on-write list lets observers be added or removed during a notification without breaking the
 * loop.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.listeners

import java.util.concurrent.CopyOnWriteArrayList

class FunModeTypeCenter private constructor() : FunModeTypeObservable {
    private var observers = CopyOnWriteArrayList<FunModeTypeObserver>()
    private var currentMode = -1

    fun addObserver(observer: FunModeTypeObserver) {
        // Duplicates are ignored, so each observer hears a change once.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun reset() {
        observers.clear()
        currentMode = -1
    }

    fun removeObserver(observer: FunModeTypeObserver) {
        if (observers.contains(observer)) observers.remove(observer)
    }

    fun setFunMode(funMode: Int) {
        currentMode = funMode
        onFunModeNotify(funMode)
    }

    override fun onFunModeNotify(mode: Int) {
        for (observer in observers) {
            observer.onFunModeChange(mode)
        }
    }

    companion object {
        private var instance: FunModeTypeCenter? = null

        private fun getOrCreateInstance(): FunModeTypeCenter? {
            if (instance == null) {
                instance = FunModeTypeCenter()
            }
            return instance
        }

        fun getInstance(): FunModeTypeCenter {
            return getOrCreateInstance()!!
        }
    }


}
