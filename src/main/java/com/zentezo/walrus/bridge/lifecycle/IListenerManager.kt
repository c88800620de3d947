package com.zentezo.walrus.bridge.lifecycle

/** Holds the listeners that a lifecycle owner dispatches to. */
interface IListenerManager<T> {
    fun addListener(listener: T)

    fun removeListener(listener: T)

    fun containListener(listener: T): Boolean

    fun getAllListener(): MutableList<T>

    fun removeAllListener()
}
