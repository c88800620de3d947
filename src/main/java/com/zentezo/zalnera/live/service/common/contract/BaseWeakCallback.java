/*
 * Holds the callback's receiver only through a WeakReference, so a pending request does not keep
 * the receiver from being garbage-collected. onResponse looks up the receiver and calls the
 * subclass's handleResponse only while the receiver is still reachable; otherwise the response is
 * dropped.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.ref.WeakReference;

public abstract class BaseWeakCallback<R, T>  implements BaseCallback<T> {
    private WeakReference target;
    public BaseWeakCallback(R target) {
        this.target = new WeakReference(target);
    }

    public R getTarget () {
        MethodTracer.i(19673);
        R r = target != null ? (R) target.get() : null;
        MethodTracer.o(19673);
        return r;
    }
    @Override
    public void onResponse(T data) {
        MethodTracer.i(19675);
        R t = getTarget();
        if (t != null) {
            handleResponse(t, data);
        }
        MethodTracer.o(19675);
    }

    abstract public void handleResponse(R target, T data);
}
