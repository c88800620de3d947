/*
 * Runnable that applies an access-token reply. When CFHttpUtil.isHttpOk accepts the code, it hands
 * the token, left_time and report settings to setUserToken and sends a success stats event.
 * Otherwise the reply's code and message go to notifyLoginFailed and to the stats event. The stats
 * callback is optional and is skipped when unset.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFGetToken;
import com.misalia.gamelibrary.utils.CFHttpUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TokenResponseHandler implements Runnable {
    public final CFGetToken.GetTokenRes res;

    public TokenResponseHandler(CFGetToken.GetTokenRes result) {
        this.res = result;
    }

    @Override
    public final void run() {
        MethodTracer.i(141401);
        // res must be non-null. On the success branch res.data is also dereferenced, so an
        // accepted code with no data throws NullPointerException.
        if (CFHttpUtil.isHttpOk(this.res.code)) {
            String baseUrl = LogUploader.baseUrl;
            CFL.info("CFGame_CFGameService", "reqAccessToken request success");
            CFGetToken.AccessToken data = this.res.data;
            CFGameSDKInternal.setUserToken(data.token, data.left_time, data.report_log, data.report_desc, data.report_creator);
            CFGameSDK.ICFReportStatsEventCallback statsCallback = CFGameSDK.gCFReportStatsEventCallback;
            if (statsCallback != null) {
                statsCallback.onReportStatsEvent("get_token", this.res.code, "success");
            }
        } else {
            String baseUrl = LogUploader.baseUrl;
            CFL.error("CFGame_CFGameService", "reqAccessToken 接口异常：code=" + this.res.code + ", msg=" + this.res.msg);
            CFGameSDKInternal.notifyLoginFailed(this.res.code, this.res.msg);
            CFGameSDK.ICFReportStatsEventCallback statsCallback = CFGameSDK.gCFReportStatsEventCallback;
            if (statsCallback != null) {
                statsCallback.onReportStatsEvent("get_token", this.res.code, this.res.msg);
            }
        }
        MethodTracer.o(141401);
    }
}
