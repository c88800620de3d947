/*
 * Carries one task result to a ResponseHandle on another thread. SceneTaskWrapper.onTaskEnd
 * captures the handler and response while its weak refs still hold them, then posts this runnable
 * to Schedulers.single().
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;

final class ResponseDispatchRunnable implements Runnable {

    private final ResponseHandle handle;

    private final int taskId;

    private final int errType;

    private final int errCode;

    /**
     * May be null if the response object was garbage-collected before the task ended.
     */
    private final ITReqResp resp;

    private ResponseDispatchRunnable(ResponseHandle handle, int taskId, int errType, int errCode, ITReqResp resp) {
        this.handle = handle;
        this.taskId = taskId;
        this.errType = errType;
        this.errCode = errCode;
        this.resp = resp;
    }

    /**
     * Snapshot of the result values; the objects themselves are not copied.
     */
    public static Runnable create(ResponseHandle handle, int taskId, int errType, int errCode, ITReqResp resp) {
        MethodTracer.i(58909);
        ResponseDispatchRunnable runnable = new ResponseDispatchRunnable(handle, taskId, errType, errCode, resp);
        MethodTracer.o(58909);
        return runnable;
    }

    @Override
    public void run() {
        MethodTracer.i(58908);
        MethodTracer.i(58914);
        // Error messages are not carried, so handlers always receive an empty string.
        handle.onResponse(taskId, errType, errCode, "", resp);
        MethodTracer.o(58914);
        MethodTracer.o(58908);
    }
}
