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
        MethodTracer.enter(83530);
        super.onCreate(savedInstanceState);
        PayManager.getInstance().getWXPayHandler().handleIntent(getIntent(), this);
        MethodTracer.exit(83530);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.enter(83531);
        super.onNewIntent(intent);
        setIntent(intent);
        PayManager.getInstance().getWXPayHandler().handleIntent(intent, this);
        MethodTracer.exit(83531);
    }

    @Override
    public void onReq(BaseReq req) {
        MethodTracer.enter(83532);
        Logger.debug(className, " wxPay onReq:%s ", req.toString());
        PayManager.getInstance().getWXPayHandler().onReq(req);
        MethodTracer.exit(83532);
    }

    @Override
    public void onResp(BaseResp resp) {
        MethodTracer.enter(83533);
        Logger.debug(className, " wxPay onResp errStr:%s;code=%s", resp.errStr,resp.errCode);
        PayManager.getInstance().getWXPayHandler().onResp(resp);
        finish();
        MethodTracer.exit(83533);

    }

    @Override
    public void onBackPressed() {
        MethodTracer.enter(83534);
        super.onBackPressed();
        CobraMonitor.notifyBackPressed();
        MethodTracer.exit(83534);
    }
}
