/*
 * Stand-in for the Turing device-identity SDK's worker pool (com.tencent.turingfd, not served):
 * the executor its background tasks are submitted to.
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerPool {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private WorkerPool() {
    }
}
