/*
 * Turns an RxJava Scheduler into an ImmediateScheduler that consults the subclass's isSuppressed
 * check. apply runs through wrapScheduler, which first applies the optional mapper. The wrapper
 * gets this object as its Predicate<Thread>, so test, through shouldSuppress and isSuppressed,
 * decides at each schedule call whether work runs on the calling thread.
 */
package com.zentezo.zalnera.rxjava;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * 包装 Scheduler，满足条件的线程上改为在当前线程立即执行
 */
public abstract class AbstractSuppression implements Function<Scheduler, Scheduler>, Predicate<Thread> {

    /**
     * Optional; when null, the incoming scheduler is wrapped unchanged.
     */
    private final Function<? super Scheduler, ? extends Scheduler> mapper;

    public AbstractSuppression() {
        this(null);
    }

    public AbstractSuppression(@Nullable Function<? super Scheduler, ? extends Scheduler> mapper) {
        this.mapper = mapper;
    }

    /**
     * Package-private and abstract, so only a subclass in this package can implement it and be
     * concrete.
     */
    abstract boolean isSuppressed(Thread thread);

    public Scheduler wrapScheduler(Scheduler scheduler) throws Exception {
        MethodTracer.i(602);
        if (mapper != null) {
            scheduler = mapper.apply(scheduler);
        }
        Scheduler s = new ImmediateScheduler(scheduler, this);
        MethodTracer.o(602);
        return s;
    }

    @Override
    public Scheduler apply(Scheduler scheduler) throws Exception {
        MethodTracer.i(604);
        Scheduler s = wrapScheduler(scheduler);
        MethodTracer.o(604);
        return s;
    }

    public boolean shouldSuppress(Thread thread) {
        MethodTracer.i(603);
        boolean boo = isSuppressed(thread);
        MethodTracer.o(603);
        return boo;
    }

    @Override
    public boolean test(Thread thread) {
        MethodTracer.i(605);
        boolean boo = shouldSuppress(thread);
        MethodTracer.o(605);
        return boo;
    }
}
