/*
 * Runs an SMS countdown as a coroutine in the given scope and calls onTick with each remaining
 * second. start cancels any running countdown first, so only one job is tracked at a time. cancel
 * stops that job and clears the reference.
 */
package com.zalnera.login.thirdparty.bind

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineSmsCountdownScheduler(
    private val scope: CoroutineScope,
) : SmsCountdownScheduler {
    private companion object

    private var job: Job? = null

    override fun start(
        seconds: Int,
        onTick: (Int) -> Unit,
    ) {
        MethodTracer.i(28729)
        cancel()
        val activeJob = scope.launch {
            MethodTracer.i(28725)
            var remainingSeconds = seconds
            // Ticks once per second down to zero; a non-positive start ticks once and stops
            while (true) {
                onTick(remainingSeconds)
                if (remainingSeconds <= 0) {
                    break
                }
                delay(1_000L)
                remainingSeconds--
            }
            MethodTracer.o(28725)
        }
        job = activeJob
        // Clears job only if it still points to this run, so a late completion of an older job
        // cannot erase the newer one started after it.
        activeJob.invokeOnCompletion {
            MethodTracer.i(28723)
            if (job === activeJob) {
                job = null
            }
            MethodTracer.o(28723)
        }
        MethodTracer.o(28729)
    }

    override fun cancel() {
        MethodTracer.i(28730)
        job?.cancel()
        job = null
        MethodTracer.o(28730)
    }
}
