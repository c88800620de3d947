/*
 * Runnable posted by PreloadDownloadCallback for a non-304 response; it forwards the outcome as
 * onFailed to the owner's listener.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class PreloadLinkFailRunnable implements Runnable {
    public final PreloadDownloadCallback owner;

    public PreloadLinkFailRunnable(PreloadDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MethodTracer.i(94936);
        owner.callback.onFailed();
        MethodTracer.o(94936);
    }
}
