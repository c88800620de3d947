/*
 * Runnable for a failed access-token request. It logs the exception and reports login failure with
 * code -1 and a fixed network message. When a stats callback is registered, it also sends a
 * get_token event with -1 and the exception text.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TokenErrorHandler implements Runnable {
    public final Exception error;

    public TokenErrorHandler(Exception e) {
        this.error = e;
    }

    @Override
    public final void run() {
        MethodTracer.i(141429);
        String baseUrl = LogUploader.baseUrl;
        CFL.error("CFGame_CFGameService", "reqAccessToken 接口异常：" + this.error);
        CFGameSDKInternal.notifyLoginFailed(-1, "network err!");
        CFGameSDK.ICFReportStatsEventCallback statsCallback = CFGameSDK.gCFReportStatsEventCallback;
        if (statsCallback != null) {
            statsCallback.onReportStatsEvent("get_token", -1, this.error.toString());
        }
        MethodTracer.o(141429);
    }
}
