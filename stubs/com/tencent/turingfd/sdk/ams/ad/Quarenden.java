/*
 * Stand-in for the Turing device-identity SDK's request owner (com.tencent.turingfd, not served):
 * it holds the configuration, the store and the requesting flag that Plum
 * uses. The SDK's server protocol is not in the tree, so no request is sent: a request answers the
 * result the store holds (code 1 when it holds none).
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class Quarenden {
    public final Persimmon config;
    public final Rambutan storage;
    public final AtomicReference<Boolean> requesting = new AtomicReference<>(Boolean.FALSE);
    public volatile Pistachio result;

    public Quarenden(Persimmon config, Rambutan storage) {
        this.config = config;
        this.storage = storage;
    }

    public Pistachio requestResult(Context context, boolean forceCheck, boolean firstTime, int sceneId) {
        return storage.loadResult(context);
    }

    /** Keeps a successful result as the current one. */
    public void handleResult(Pistachio pistachio, boolean fromRequest) {
        if (pistachio.code == 0) {
            result = pistachio;
        }
    }

    /** Runs one refresh (Plum) unless one is already running. */
    public static void runOnWorker(Quarenden task) {
        synchronized (task.requesting) {
            if (task.requesting.get()) {
                return;
            }
            task.requesting.set(Boolean.TRUE);
        }
        Context context;
        synchronized (ContextHolder.class) {
            context = ContextHolder.context;
        }
        new Plum(task, context, false, 0).run();
    }
}
