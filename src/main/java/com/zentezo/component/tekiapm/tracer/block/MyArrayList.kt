/*
 * A list that replaces each added IdleHandler with an IdleHandlerHooker.MyIdleHandler wrapper. It
 * keeps a map from each original handler to its wrapper, so a remove call with either the original
 * or the wrapper finds the wrapper in the list. Elements that are not handlers are stored and
 * removed unchanged.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.os.MessageQueue
import java.util.HashMap

internal class MyArrayList<T> : ArrayList<Any?>() {
    var map: MutableMap<MessageQueue.IdleHandler, IdleHandlerHooker.MyIdleHandler> =
        HashMap<MessageQueue.IdleHandler, IdleHandlerHooker.MyIdleHandler>()


    override fun add(element: Any?): Boolean {
        if (element is MessageQueue.IdleHandler) {
            // The list holds the wrapper, never the original handler.
            val myIdleHandler = IdleHandlerHooker.MyIdleHandler((element as MessageQueue.IdleHandler?)!!)
            map[element] = myIdleHandler
            return super.add(myIdleHandler)
        }
        return super.add(element)
    }

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): Any? {
        return super.removeAt(index)
    }

    override fun remove(element: Any?): Boolean {
        if (element is IdleHandlerHooker.MyIdleHandler) {
            val idleHandler = element.idleHandler
            map.remove(idleHandler)
            return super.remove(element)
        }
        // If the same handler is added twice, the map keeps only the newest wrapper, so this
        // branch removes that one.
        val myIdleHandler = map.remove(element)
        return if (myIdleHandler != null) {
            super.remove(myIdleHandler)
        } else {
            super.remove(element)
        }
    }
}
