/*
 * Holds a static switch and hands out the shared scene queue; getQueue returns the ITNetSceneQueue
 * singleton, and reset does nothing.
 */
package com.dorvinia.cylavik.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue;

/**
 * 网络模块启动器
 */
@Deprecated
public class LZNetCore {

    /**
     * Private and never assigned here, so isEnabled always returns false and
     * SceneTaskWrapper.buf2Resp always reduces parse results to -1 or 0.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset() {
    }

    public static ITNetSceneQueue getQueue() {
        MethodTracer.i(58875);
        ITNetSceneQueue queue = ITNetSceneQueue.getInstance();
        MethodTracer.o(58875);
        return queue;
    }
}
