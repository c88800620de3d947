/*
 * Delivers a parsed config response on the main looper: a result whose code CFHttpUtil accepts has
 * its data stored through CFGameSDKInternal.setConfigData and then produces onSuccess on the
 * owner's UploadCallback. Each run ends in exactly one callback, either onSuccess or onError.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFHttpUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SdkConfigSuccessRunnable implements Runnable {
    public final SdkConfigCallback owner;
    public final CFGetConfig.GetConfigRes result;

    public SdkConfigSuccessRunnable(SdkConfigCallback sdkConfigCallback, CFGetConfig.GetConfigRes getConfigRes) {
        this.owner = sdkConfigCallback;
        this.result = getConfigRes;
    }

    @Override
    public final void run() {
        // A null result means the parse produced nothing and is reported as error 999. A non-OK
        // code is logged and also reported to the caller as error 999.
        MethodTracer.i(94893);
        if (result != null) {
            String baseUrl = LogUploader.baseUrl;
            CFL.info("CFGame_CFGameService", "reqSDKConfig success.");
            if (CFHttpUtil.isHttpOk(result.code)) {
                // The data is stored before onSuccess fires, so the listener is notified only
                // after the new config has been handed over.
                CFGameSDKInternal.setConfigData(result.data);
                owner.callback.onSuccess();
            } else {
                CFL.info("CFGame_CFGameService", "reqSDKConfig 数据异常 code=" + result.code + ", msg=" + result.msg);
                owner.callback.onError(999, "请求失败");
            }
        } else {
            String baseUrl = LogUploader.baseUrl;
            CFL.info("CFGame_CFGameService", "reqSDKConfig 请求异常 发送结果: " + result);
            owner.callback.onError(999, "请求失败");
        }
        MethodTracer.o(94893);
    }
}
