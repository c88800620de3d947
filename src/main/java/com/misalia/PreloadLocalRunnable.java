/*
 * Runnable posted by PreloadDownloadCallback for a 304 response; it calls onLoaded on the owner's
 * listener to signal the local copy is current.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class PreloadLocalRunnable implements Runnable {
    public final PreloadDownloadCallback owner;

    public PreloadLocalRunnable(PreloadDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MethodTracer.i(94931);
        owner.callback.onLoaded();
        MethodTracer.o(94931);
    }
}
