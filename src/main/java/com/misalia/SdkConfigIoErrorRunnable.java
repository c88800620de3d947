/*
 * Runs on the main looper after the config request failed at the transport level; it logs the
 * IOException text and reports the same code 999 failure to the owner's UploadCallback.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class SdkConfigIoErrorRunnable implements Runnable {
    public final SdkConfigCallback owner;
    public final IOException exception;

    public SdkConfigIoErrorRunnable(SdkConfigCallback sdkConfigCallback, IOException iOException) {
        this.owner = sdkConfigCallback;
        this.exception = iOException;
    }

    @Override
    public final void run() {
        MethodTracer.i(94937);
        String baseUrl = LogUploader.baseUrl;
        CFL.error("CFGame_CFGameService", "reqSDKConfig error: " + exception.toString());
        owner.callback.onError(999, "请求失败");
        MethodTracer.o(94937);
    }
}
