/*
 * Returns RxJava's newThread scheduler from getScheduler; that scheduler creates a new thread for
 * each worker it hands out.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 子线程调度器
 */
class NewThreadSchedulerProvider extends RxExecutor {
    @Override
    Scheduler getScheduler() {
        MethodTracer.i(81046);
        Scheduler scheduler = Schedulers.newThread();
        MethodTracer.o(81046);
        return scheduler;
    }
}
