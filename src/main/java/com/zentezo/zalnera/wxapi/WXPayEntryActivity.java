/*
 * Activity subclass whose four overrides each call the WXPayEntryActivityImpl method of the same
 * name between MethodTracer.i and MethodTracer.o with a matching id, so all handling stays in the
 * parent.
 */
package com.zentezo.zalnera.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.zentezo.component.paylauncher.wxpay.WXPayEntryActivityImpl;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayEntryActivity extends WXPayEntryActivityImpl {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(971);
        super.onCreate(savedInstanceState);
        MethodTracer.o(971);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(972);
        super.onNewIntent(intent);
        MethodTracer.o(972);
    }

    @Override
    public void onReq(BaseReq req) {
        MethodTracer.i(973);
        super.onReq(req);
        MethodTracer.o(973);
    }

    /**
     * The BaseResp here comes from the WeChat Open SDK, and only super.onResp acts on it.
     */
    @Override
    public void onResp(BaseResp resp) {
        MethodTracer.i(974);
        super.onResp(resp);
        MethodTracer.o(974);
    }
}
