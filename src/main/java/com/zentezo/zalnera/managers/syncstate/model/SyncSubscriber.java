/*
 * Wraps a subscriber object so the bus can key maps by it; create builds a new wrapper on each
 * call, and hasTarget, checked by the bus before invoking, reports a non-null target.
 */
package com.zentezo.zalnera.managers.syncstate.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 订阅者对象
 */
public class SyncSubscriber {

    private Object target;

    private SyncSubscriber(Object target){
        this.target = target;
    }

    public static SyncSubscriber create(final Object target){
        MethodTracer.i(571);
        SyncSubscriber subscriber = new SyncSubscriber(target);
        MethodTracer.o(571);
        return subscriber;
    }

    public Object getTarget(){
        return target;
    }

    public boolean hasTarget(){
        MethodTracer.i(572);
        boolean hasTarget = getTarget() != null;
        MethodTracer.o(572);
        return hasTarget;
    }
}
