/*
 * Supplies a flow collector that passes each task result from the polling manager to the view
 * model's handleTaskResult, wrapped in tracer entry and exit calls.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.livehome.manager.FlowPollingManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 任务结果收集器：将三个任务的结果交给 ViewModel 处理
 */
private val HomeImmersiveViewModel.taskResultCollector: FlowCollector<FlowPollingManager.TaskResult<*>>
    get() = object : FlowCollector<FlowPollingManager.TaskResult<*>> {
        // The getter builds a new collector on each access, and emit suspends until
        // handleTaskResult returns.
        override suspend fun emit(value: FlowPollingManager.TaskResult<*>) {
            MethodTracer.i(106315)
            handleTaskResult(value)
            MethodTracer.o(106315)
        }
    }
