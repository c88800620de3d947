/*
 * Activity that receives WeChat pay callbacks and routes them to the WXPayManager singleton.
 * onCreate and onNewIntent pass the intent and this activity, as event handler, to handleIntent.
 * onReq and onResp are logged and forwarded, and onResp then closes the activity. Each override is
 * @CallSuper, so a subclass that overrides one must still call it to keep the forwarding.
 */
package pay.cylavik.dorvinia.com.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.CallSuper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class WXPayEntryActivityImpl extends Activity implements IWXAPIEventHandler {

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(3781);
        super.onCreate(savedInstanceState);
        // No content view is ever set, so asking for the no-title feature here still comes before
        // any content is added, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WXPayManager.getInstance().handleIntent(getIntent(), this);
        Logger.info("PayWay_WXPay WXPayEntryActivityImpl onCreate");
        MethodTracer.o(3781);
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        MethodTracer.i(3782);
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns this delivery.
        setIntent(intent);
        WXPayManager.getInstance().handleIntent(intent, this);
        Logger.info("PayWay_WXPay WXPayEntryActivityImpl onNewIntents");
        MethodTracer.o(3782);
    }

    @CallSuper
    @Override
    public void onReq(BaseReq req) {
        MethodTracer.i(3783);
        Logger.info("PayWay_WXPay WXPayEntryActivityImpl onReq:%s ", req.toString());
        WXPayManager.getInstance().onReq(req);
        MethodTracer.o(3783);
    }

    @CallSuper
    @Override
    public void onResp(BaseResp resp) {
        MethodTracer.i(3784);
        Logger.info("PayWay_WXPay WXPayEntryActivityImpl onResp errStr:%s;code=%s", resp.errStr, resp.errCode);
        WXPayManager.getInstance().onResp(resp);
        // The activity closes once the result is forwarded.
        finish();
        MethodTracer.o(3784);
    }
}
