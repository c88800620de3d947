/*
 * Runs a Quarenden task through Quarenden.runOnWorker on its own thread, swallowing any Throwable
 * so a failure ends the thread quietly.
 */
package com.tencent.turingfd.sdk.ams.ad;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class Pitaya extends Thread {
    public final Quarenden task;

    public Pitaya(Quarenden task) {
        this.task = task;
    }


    @Override
    public void run() {
        MethodTracer.i(62424);
        try {
            Quarenden.runOnWorker(task);
        } catch (Throwable ignore) {
        }
        MethodTracer.o(62424);
    }
}
