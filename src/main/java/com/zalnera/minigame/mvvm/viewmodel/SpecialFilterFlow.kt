/*
 * A Boolean flow that forwards only the true values of its source, by collecting through
 * SpecialFilterCollector.
 */
package com.zalnera.minigame.mvvm.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SpecialFilterCollector(collector))
    }

}
