/*
 * Trigger action that resets ITNetSvcProxy. The scene queue's kill trigger runs it five minutes
 * after setKillable(true).
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

final class ResetSceneExecutor implements TriggerExecutor {

    /**
     * Stateless, so one shared instance serves every trigger.
     */
    private static final ResetSceneExecutor INSTANCE = new ResetSceneExecutor();

    private ResetSceneExecutor() {

    }

    public static TriggerExecutor get() {
        return INSTANCE;
    }

    @Override
    public boolean execute() {
        // Always resets the proxy and reports false to the trigger.
        MethodTracer.i(58882);
        MethodTracer.i(58902);
        ITNetSvcProxy.INSTANCE.reset();
        MethodTracer.o(58902);
        MethodTracer.o(58882);
        return false;
    }
}
