/*
 * Queues event mementos and later replays them in insertion order on an IO coroutine, emptying the
 * queue afterward; addMemento and the replay share the list's lock.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventCaretaker {
    // 存放事件
    private val mementos = mutableListOf<IEventMemento?>()

    /**
     * Returns right away; the replay runs later and holds the lock across every event() call, so a
     * slow event delays any concurrent addMemento.
     */
    fun replayEvents() {
        MethodTracer.i(64867)
        // Access to the list is synchronized on the list itself; adds from other threads wait for
        // a running replay to finish.
        GlobalScope.launch(Dispatchers.IO) {
            MethodTracer.i(64786)
            try {
                synchronized(mementos) {
                    Logz.tag("SA.LZTracker").d("Memento retrieveEvent size=${mementos.size}")
                    // Null entries are skipped by the safe call.
                    mementos.forEach { it?.event() }
                    mementos.clear()
                }
            } catch (e: Exception) {
                Logz.tag("SA.LZTracker").d(e)
            }
            MethodTracer.o(64786)
        }
        MethodTracer.o(64867)
    }

    fun addMemento(event: IEventMemento) {
        MethodTracer.i(64866)
        synchronized(mementos) {
            mementos.add(event)
        }
        MethodTracer.o(64866)
    }
}
