/*
 * Wraps a trigger callback and a periodic flag with a recycled numeric id, and removes that id
 * from a shared static map on cancel or finalization.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.Map;

public class ITAlarmHandler
{
    private final TriggerExecutor triggerExecutor;
    private final int id;
    private final boolean periodic;

    static private int idCounter = 0;
    static private Map handlers = new HashMap();

    private long startTime = 0;
    private long endTime = 0;

    public ITAlarmHandler(TriggerExecutor callback, boolean periodic)
    {
        this.triggerExecutor = callback;
        this.periodic = periodic;
        // Ids run from 1 to 8192 and then restart at 1: a counter at 8192 resets to 0 and is then
        // incremented to 1.
        ITAlarmHandler.idCounter = idCounter >= 8192 ? 0 : idCounter;
        ITAlarmHandler.idCounter++;
        this.id = ITAlarmHandler.idCounter;
    }

    public void cancel()
    {
        MethodTracer.i(68997);
        // The int id is boxed to an Integer key for the raw map.
        ITAlarmHandler.handlers.remove(id);
        MethodTracer.o(68997);
    }

    @Override
    protected void finalize() throws Throwable
    {
        MethodTracer.i(68999);
        // 退出即销毁
        cancel();
        super.finalize();
        MethodTracer.o(68999);
    }
}
