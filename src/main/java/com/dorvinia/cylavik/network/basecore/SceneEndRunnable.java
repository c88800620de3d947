/*
 * Snapshot of one scene result, posted to the main thread by ITNetSceneQueue.end. When it runs, it
 * calls dispatchEnd so per-command listeners are notified there.
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

final class SceneEndRunnable implements Runnable {

    private final ITNetSceneQueue queue;

    private final int errType;

    private final int errCode;

    private final String errMsg;

    private final ITNetSceneBase base;

    private SceneEndRunnable(ITNetSceneQueue queue, int errType, int errCode, String errMsg, ITNetSceneBase base) {
        this.queue = queue;
        this.errType = errType;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.base = base;
    }

    /**
     * Captures the values at the time end is called; the scene object is held strongly until the
     * runnable runs.
     */
    public static Runnable create(ITNetSceneQueue queue, int errType, int errCode, String errMsg, ITNetSceneBase base) {
        MethodTracer.i(58886);
        SceneEndRunnable runnable = new SceneEndRunnable(queue, errType, errCode, errMsg, base);
        MethodTracer.o(58886);
        return runnable;
    }

    @Override
    public void run() {
        MethodTracer.i(58885);
        MethodTracer.i(58900);
        queue.dispatchEnd(errType, errCode, errMsg, base);
        MethodTracer.o(58900);
        MethodTracer.o(58885);
    }
}
