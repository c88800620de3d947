/*
 * Holds one public int targetId; with the constructor private, forId is the way to build one,
 * returning a new instance each call.
 */
package com.zentezo.zalnera.managers.syncstate.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 代表通知目标
 */
public class SyncTarget {

    public int targetId;

    private SyncTarget(int targetId){
        this.targetId = targetId;
    }

    public static SyncTarget forId(int targetId){
        MethodTracer.i(568);
        SyncTarget target = new SyncTarget(targetId);
        MethodTracer.o(568);
        return target;
    }

}
