package com.dorvinia.lizhi.tracker.memento

/**
 * One tracking call kept until the tracker is ready; event() makes the call.
 */
interface IEventMemento {
    fun event()
}
