/*
 * Wraps a collector so only true values reach it; false values are silently dropped.
 */
package com.zalnera.minigame.mvvm.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterCollector<T : Boolean>(
    private val collect: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value) {
            collect.emit(value)
        }
    }

}
