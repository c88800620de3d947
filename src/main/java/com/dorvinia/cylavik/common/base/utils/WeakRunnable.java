/*
 * Runnable that holds its target only weakly, so a queued task does not keep the target reachable.
 * run passes the target to onReferentReady, or, once the target has been collected, calls
 * onReferenceCleared, which by default only logs.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;

public abstract class WeakRunnable<T> implements Runnable {
    private WeakReference<T> reference;

    public WeakRunnable(T t) {
        reference = new WeakReference<T>(t);
    }

    /**
     * This constructor leaves no referent, so run() on such an instance calls
     * onReferenceCleared().
     */
    public WeakRunnable() {
        reference = new WeakReference<T>(null);
    }

    @Override
    public void run() {
        MethodTracer.i(55824);
        // Read into a local once so the referent cannot be cleared between the check and the call.
        T obj = reference.get();
        if (obj != null) {
            onReferentReady(obj);
        } else {
            onReferenceCleared();
        }
        MethodTracer.o(55824);
    }

    protected void onReferenceCleared() {
        MethodTracer.i(55826);
        Logz.d("WeakRunnable %s onNull", this);
        MethodTracer.o(55826);
    }

    public abstract void onReferentReady(T obj);
}
