package com.zalnera.common.utils

import androidx.lifecycle.LiveData

/**
 * A LiveData holding a state word of flag bits (written from its caller, the werewolf game's mic
 * state): setState puts a whole word, changeState sets one flag (a positive value) or clears it (its
 * negation). Observers get the word when it changes; the state listener hears every change.
 */
@Suppress("UNCHECKED_CAST")
open class MultiStateLiveData<T>(initialState: T) : LiveData<T>(initialState) {

    private var stateChangeListener: ((T) -> Unit)? = null

    fun setOnStateChangeListener(listener: (T) -> Unit) {
        stateChangeListener = listener
    }

    fun setState(state: T) {
        if (value == state) return
        value = state
        stateChangeListener?.invoke(state)
    }

    fun changeState(flag: Int) {
        val current = value as Int
        setState((if (flag >= 0) current or flag else current and (-flag).inv()) as T)
    }
}
