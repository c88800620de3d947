/*
 * Timeout action armed by ITNetSceneQueue.doScene for one scene. When it fires, it cancels the
 * scene and ends it with the same error values used when a scene fails to start.
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

final class SceneTimeoutExecutor implements TriggerExecutor {

    private final ITNetSceneQueue queue;

    private final ITNetSceneBase base;

    private SceneTimeoutExecutor(ITNetSceneQueue queue, ITNetSceneBase base) {
        this.queue = queue;
        this.base = base;
    }

    public static TriggerExecutor create(ITNetSceneQueue queue, ITNetSceneBase base) {
        MethodTracer.i(58884);
        SceneTimeoutExecutor executor = new SceneTimeoutExecutor(queue, base);
        MethodTracer.o(58884);
        return executor;
    }

    @Override
    public boolean execute() {
        MethodTracer.i(58883);
        MethodTracer.i(58901);
        SceneTaskWrapper.LOG.info("scene not return, cmdId={}, canceled", base.getCmdId());
        queue.cancel(base);
        // errType 3 and errCode -1 match a failed start, so listeners cannot tell a timeout from a
        // start failure.
        queue.end(3, -1, "doScene failed", base);
        MethodTracer.o(58901);
        MethodTracer.o(58883);
        return false;
    }
}
