/*
 * Returns a new IoMainScheduler on each call, a transformer that subscribes upstream on
 * Schedulers.io() and delivers results on the Android main thread.
 */
package com.dorvinia.cylavik.common.base.utils.rx;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.rx.scheduler.BaseRxScheduler;
import com.dorvinia.cylavik.common.base.utils.rx.scheduler.IoMainScheduler;

public class RxSchedulerUtil {

    public static BaseRxScheduler createIoMainScheduler() {
        MethodTracer.i(55949);
        IoMainScheduler scheduler = new IoMainScheduler();
        MethodTracer.o(55949);
        return scheduler;
    }
}
