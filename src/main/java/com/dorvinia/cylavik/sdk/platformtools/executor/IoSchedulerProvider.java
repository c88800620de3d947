/*
 * Returns RxJava's io scheduler from getScheduler; it reuses cached threads and adds more as
 * needed, so blocking file or network calls do not starve each other.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * IO 密集型调度器，比如文件io,网络io
 */

class IoSchedulerProvider extends RxExecutor {
    @Override
    Scheduler getScheduler() {
        MethodTracer.i(82070);
        Scheduler scheduler = Schedulers.io();
        MethodTracer.o(82070);
        return scheduler;
    }
}
