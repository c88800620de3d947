/*
 * Holds the shared state of a request that has a timeout. The constructor builds a TimeOutTask
 * from this request and its callback, scheduleTimeout posts that task to the IDLClientCenter
 * handler for 5000 ms later, and removeTimeout withdraws it. cancelRequest sets the cancelled flag
 * and cancels the future once one is assigned.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.service.Future;
import com.dorvinia.cylavik.audio.AVLog;

public class BaseIDLRequest  {
    protected IDLResultCallback callback;
    private boolean cancelled = false;
    private TimeOutTask timeoutTask;
    protected Future future;
    protected String logTag = "BaseIDLRequest";
    protected int mode = 0;

    public BaseIDLRequest(IDLResultCallback callback) {
        this.callback = callback;
        timeoutTask = new TimeOutTask(this, callback);
    }

    protected void scheduleTimeout() {
        MethodTracer.i(79043);
        IDLClientCenter.getHandler().postDelayed(timeoutTask, 5000L);
        MethodTracer.o(79043);
    }

    /**
     * removeCallbacks drops every pending post of this task, so one call undoes repeated
     * scheduleTimeout calls.
     */
    protected void removeTimeout() {
        MethodTracer.i(79044);
        IDLClientCenter.getHandler().removeCallbacks(timeoutTask);
        MethodTracer.o(79044);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only 0 counts as success; any other code, negative ones included, is a failure.
     */
    public boolean isSuccessCode(int code) {
        return code == 0;

    }
    public void cancelRequest() {
        MethodTracer.i(79042);
        AVLog.info("BaseIDLRequest", "cancelRequest "+ logTag);
        cancelled = true;
        if (future != null) {
            future.cancel();
        }
        MethodTracer.o(79042);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
