/*
 * Activity that receives QQ pay callbacks. Each delivered intent, at creation or on reuse, goes to
 * the pay center's QQ pay handler with this activity as the listener. The resulting response is
 * forwarded before the activity closes.
 */
package com.dorvinia.cylavik.qwapi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.dorvinia.cylavik.pay.PayCenter;

public class QWPayEntryActivity extends Activity implements IOpenApiListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(83958);
        super.onCreate(savedInstanceState);
        PayCenter.getInstance().getQQPay().handleIntent(getIntent(), this);
        MethodTracer.o(83958);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(83959);
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns the new one rather than the
        // intent that started the activity.
        setIntent(intent);
        PayCenter.getInstance().getQQPay().handleIntent(getIntent(), this);
        MethodTracer.o(83959);
    }

    /**
     * 类似与微信WXEntryActivity微信回调，QQ回调再onOpenResponse回调中
     */
    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        MethodTracer.i(83960);
        PayCenter.getInstance().getQQPay().handleResponse(baseResponse);
        // Finishes only after forwarding, so the handler gets the response before the activity
        // goes away.
        finish();
        MethodTracer.o(83960);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(83961);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(83961);
    }
}
