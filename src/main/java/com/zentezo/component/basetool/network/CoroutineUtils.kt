/*
 * Provides one coroutine context, shared through the companion object, for network coroutines;
 * uncaught failures there are logged instead of crashing.
 */
package com.zentezo.component.basetool.network

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

internal class CoroutineUtils {
    companion object {
        val mCoHandler = CoroutineExceptionHandler { _, exception ->
            MethodTracer.i(76725)
            Logger.out.log(6, "CoroutineUtils Exception:", exception.toString())
            MethodTracer.o(76725)
        }

        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the others that share
         * this job.
         */
        val coroutineContext: CoroutineContext = SupervisorJob() + mCoHandler
    }
}
