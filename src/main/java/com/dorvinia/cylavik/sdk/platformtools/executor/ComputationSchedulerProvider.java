/*
 * Returns RxJava's computation scheduler from getScheduler; that scheduler is a fixed pool sized
 * to the processor count, meant for CPU-bound work rather than blocking calls.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 后台调度器，用于CPU密集型操作
 */
class ComputationSchedulerProvider extends RxExecutor {
    @Override
    Scheduler getScheduler() {
        MethodTracer.i(81329);
        Scheduler scheduler = Schedulers.computation();
        MethodTracer.o(81329);
        return scheduler;
    }
}
