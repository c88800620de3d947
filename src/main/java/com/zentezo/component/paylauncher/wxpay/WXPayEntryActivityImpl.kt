/*
 * Receives WeChat pay callbacks: on creation and on each new intent it passes the intent to the
 * WeiXinPay singleton, with itself as the IWXAPIEventHandler. Both onReq and onResp forward to
 * WeiXinPay, and onResp then closes the activity once the response has been handed on.
 */
package com.zentezo.component.paylauncher.wxpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window

import androidx.annotation.CallSuper

import com.zentezo.component.paylauncher.util.PayLauncherLog
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class WXPayEntryActivityImpl : Activity(), IWXAPIEventHandler {

    companion object {

        private const val TAG = "WXPayEntryActivityImpl"

    }

    override fun onBackPressed() {
        MethodTracer.i(65947)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(65947)
    }

    /**
     * Subclasses that override must call super, or the intent is never passed to WeiXinPay.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(65941)
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this stays ahead of any
        // setContentView a subclass adds.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        WeiXinPay.getInstance().handleIntent(intent, this)
        PayLauncherLog.i(TAG, "onCreate")
        MethodTracer.o(65941)
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        MethodTracer.i(65942)
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this newer intent instead
        // of the one that first started the activity.
        setIntent(intent)
        WeiXinPay.getInstance().handleIntent(intent, this)
        PayLauncherLog.i(TAG, "onCreate")
        MethodTracer.o(65942)
    }

    @CallSuper
    override fun onReq(req: BaseReq) {
        MethodTracer.i(65943)
        PayLauncherLog.d(TAG, "WXPayEntryActivityImpl onReq: $req")
        WeiXinPay.getInstance().handleOnReq(req)
        MethodTracer.o(65943)
    }

    @CallSuper
    override fun onResp(resp: BaseResp) {
        MethodTracer.i(65944)
        PayLauncherLog.d(TAG, "WXPayEntryActivityImpl onResp errStr: ${resp.errStr};code= ${resp.errCode}")
        WeiXinPay.getInstance().handleOnResp(resp)
        // Finishing only after handleOnResp keeps the activity alive until the result has been
        // passed on.
        finish()
        MethodTracer.o(65944)
    }
}
