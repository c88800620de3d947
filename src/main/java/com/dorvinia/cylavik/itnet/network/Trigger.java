/*
 * Wraps a TriggerExecutor in an RxJava Observer of Long values, and each value runs the executor
 * once. The subscription is cancelled on the first value when repeat is false, when execute()
 * returns false, or when there is no executor. The observer keeps the Disposable it receives, so
 * dispose(), also run from finalize(), can cancel it.
 */
package com.dorvinia.cylavik.itnet.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 触发器
 */
public class Trigger {

    private final TriggerExecutor executor;
    /**
     * Read on every tick, so changing it later affects the next tick.
     */
    public boolean repeat;
    public long lastTime = 0;
    /**
     * Set by onSubscribe and cleared by dispose(), so a second dispose() call does nothing.
     */
    private Disposable disposable;
    private boolean keepSubscribed;
    private Observer observer;

    public Trigger(TriggerExecutor executor, boolean repeat) {
        this(executor, repeat, true);
    }

    public Trigger(TriggerExecutor executor, boolean repeat, boolean keepSubscribed) {
        this.executor = executor;
        this.repeat = repeat;
        this.keepSubscribed = keepSubscribed;
        this.observer = new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                MethodTracer.i(58866);
                disposable = d;
                MethodTracer.o(58866);
            }

            @Override
            public void onNext(Long value) {
                MethodTracer.i(58868);
                tick(value);
                MethodTracer.o(58868);
            }

            // For a non-repeating trigger the subscription is cancelled before execute(), yet
            // execute() still runs for this tick.
            public void tick(Long aLong) {
                MethodTracer.i(58867);
                if (!repeat) {
                    dispose();
                }
                if (executor != null) {
                    if (!executor.execute()) {
                        dispose();
                    }
                } else {
                    dispose();
                }
                MethodTracer.o(58867);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }


    public final void dispose() {
        MethodTracer.i(58869);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        MethodTracer.o(58869);
    }

    @Override
    protected void finalize() {
        MethodTracer.i(58872);
        dispose();
        MethodTracer.o(58872);
    }
}
