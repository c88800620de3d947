/*
 * Runs on the main looper after reading or parsing the config response threw; it logs the
 * exception and reports code 999 with a fixed failure message to the owner's UploadCallback.
 */
package com.misalia;

import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SdkConfigErrorRunnable implements Runnable {
    public final SdkConfigCallback owner;
    public final Exception exception;

    public SdkConfigErrorRunnable(SdkConfigCallback sdkConfigCallback, Exception exception) {
        this.owner = sdkConfigCallback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        MethodTracer.i(94932);
        String baseUrl = LogUploader.baseUrl;
        CFL.error("CFGame_CFGameService", "reqSDKConfig 接口异常：" + exception);
        owner.callback.onError(999, "请求失败");
        MethodTracer.o(94932);
    }
}
