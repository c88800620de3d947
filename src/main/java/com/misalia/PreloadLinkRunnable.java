/*
 * Runnable posted by PreloadDownloadCallback when the request itself fails; it forwards the
 * outcome as onFailed to the owner's listener.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class PreloadLinkRunnable implements Runnable {
    public final PreloadDownloadCallback owner;

    public PreloadLinkRunnable(PreloadDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MethodTracer.i(94891);
        owner.callback.onFailed();
        MethodTracer.o(94891);
    }
}
