/*
 * Receives WeChat pay callbacks in an activity and forwards each one to the pay handler that
 * PayManager returns. onCreate and onNewIntent pass the delivered intent and this activity, as
 * event handler, to that handler's handleIntent. The requests and responses that come back through
 * onReq and onResp are logged and forwarded to the same handler. Once a response has been
 * forwarded, the activity closes itself.
 */
package com.dorvinia.cylavik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.tekiapm.cobra.monitor.CobraMonitor;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dorvinia.cylavik.pay.PayManager;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler {

    private static final String className = WXPayEntryActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(83530);
        super.onCreate(savedInstanceState);
        PayManager.getInstance().getWXPayHandler().handleIntent(getIntent(), this);
        MethodTracer.o(83530);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(83531);
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest delivery rather than
        // the one the activity was created with.
        setIntent(intent);
        PayManager.getInstance().getWXPayHandler().handleIntent(intent, this);
        MethodTracer.o(83531);
    }

    @Override
    public void onReq(BaseReq req) {
        MethodTracer.i(83532);
        Logger.debug(className, " wxPay onReq:%s ", req.toString());
        PayManager.getInstance().getWXPayHandler().onReq(req);
        MethodTracer.o(83532);
    }

    @Override
    public void onResp(BaseResp resp) {
        MethodTracer.i(83533);
        Logger.debug(className, " wxPay onResp errStr:%s;code=%s", resp.errStr,resp.errCode);
        PayManager.getInstance().getWXPayHandler().onResp(resp);
        // The activity has no screen role of its own, so it closes as soon as the result has been
        // handed on.
        finish();
        MethodTracer.o(83533);

    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(83534);
        super.onBackPressed();
        // The monitor is notified only after the default back handling has run.
        CobraMonitor.notifyBackPressed();
        MethodTracer.o(83534);
    }
}
