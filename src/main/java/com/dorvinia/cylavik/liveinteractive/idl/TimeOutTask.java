/*
 * A Runnable that, when run, fails a pending IDL request with code -98 and message "timeout",
 * unless the request was cancelled. Before the callback it sets the request's mode to 1, marking
 * it finished.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

/**
 * 用于 IDL RPC 接口超时兜底 Task Runnable
 */
public class TimeOutTask implements Runnable {


    private IDLResultCallback callback;

    private BaseIDLRequest request;

    TimeOutTask(BaseIDLRequest request, IDLResultCallback callback) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        MethodTracer.i(79254);
        // It does nothing when built with a null request or callback.
        if (request != null && callback != null) {
            if (!request.isCancelled()) {
                AVLog.error("TimeOutTask", "LTHRIFTY 接口返回超时");
                request.setMode(1);
                callback.onResultFailure(-98, "timeout", "");
            }
        }
        MethodTracer.o(79254);
    }
}
