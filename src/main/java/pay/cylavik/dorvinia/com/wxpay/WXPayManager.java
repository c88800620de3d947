/*
 * Holds one pending WeChat pay order in a process-wide singleton. pay() sends a PayReq through the
 * WeChat SDK, and the answer returns through handleIntent, which has the SDK call onResp. Every
 * outcome goes through finish(), which reports it at most once: a WeChat answer, a failed send, a
 * timeout or a newer order. Methods touching the state are synchronized, so the main-thread
 * timeout and the entry activity's callbacks see the same order.
 */
package pay.cylavik.dorvinia.com.wxpay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.cylavik.dorvinia.com.core.IWeiXinPay;
import pay.cylavik.dorvinia.com.core.OnPayListener;

/**
 * The pay module's WeChat channel (written from its callers: PayManger through
 * {@link IWeiXinPay}, WXPayEntryActivityImpl, AppRegister): sends one prepaid order to the WeChat
 * app and reports the app's answer, which arrives through the WeChat entry activity, to the
 * order's listener. One order at a time; an order with no answer within its timeout fails with
 * {@link OnPayListener#STATUS_TIMEOUT}. Nothing counts as paid unless WeChat answers success.
 */
public final class WXPayManager implements IWeiXinPay {

    /**
     * A single shared instance lets the entry activity's callbacks reach the order that pay()
     * stored.
     */
    private static final WXPayManager INSTANCE = new WXPayManager();

    /**
     * The handler is bound to the main looper, so the timeout runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWXAPI api;
    private String appId;
    private OnPayListener listener;
    private long requestCode;
    private Runnable timeoutTask;

    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void pay(Context context, String token, long requestCode, String appId, String partnerId,
                                 String prepayId, String packageValue, String nonceStr, String timeStamp,
                                 String sign, OnPayListener listener, long timeout) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        // This check runs before the earlier order is settled below, so an order that is already
        // pending keeps waiting.
        if (!isWeiXinAppPaySupport(context)) {
            Logger.error("PayWay_WXPay WeChat app missing or too old to pay");
            listener.onPayFail(requestCode, OnPayListener.STATUS_ERROR);
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // Any order still waiting is settled as STATUS_FAILED and its timeout is cancelled before
        // this order takes the listener slot.
        finish(false, OnPayListener.STATUS_FAILED);
        // The listener is stored before sending so that a failed send is reported to this order
        // through finish(). No timeout is posted in that case.
        this.listener = listener;
        this.requestCode = requestCode;
        if (!api.sendReq(req)) {
            finish(false, OnPayListener.STATUS_FAILED);
            return;
        }
        // A timeout of 0 or less posts nothing, so the order waits for an answer, the next pay()
        // or clear().
        if (timeout > 0) {
            timeoutTask = () -> finish(false, OnPayListener.STATUS_TIMEOUT);
            handler.postDelayed(timeoutTask, timeout);
        }
    }

    @Override
    public synchronized boolean isWeiXinAppPaySupport(Context context) {
        // Before the first pay() the fallback API is created with a null appId.
        IWXAPI wxapi = api != null ? api : WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        return wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public synchronized void clear() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        listener = null;
    }

    /**
     * The WeChat app announced itself (AppRegister's broadcast): register the app id again.
     */
    public synchronized void registerApp(Context context) {
        // There is no app id until pay() has run once.
        if (appId == null) {
            return;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        }
        api.registerApp(appId);
    }

    /**
     * Hands the WeChat entry activity's intent to the SDK, which calls the handler back.
     */
    public synchronized boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Returns false until pay() has created the API.
        return api != null && api.handleIntent(intent, handler);
    }

    public void onReq(BaseReq req) {
        Logger.info("PayWay_WXPay onReq type=%s", req.getType());
    }

    public synchronized void onResp(BaseResp resp) {
        // Responses of any other type leave the order pending.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            finish(true, OnPayListener.STATUS_SUCCESS);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish(false, OnPayListener.STATUS_CANCELLED);
        } else {
            finish(false, OnPayListener.STATUS_FAILED);
        }
    }

    private synchronized void finish(boolean paid, int status) {
        // The listener and code are read before clear() nulls the listener. A second finish for
        // the same order then returns early, for example a timeout after an answer.
        OnPayListener l = listener;
        long code = requestCode;
        clear();
        if (l == null) {
            return;
        }
        if (paid) {
            l.onPaySuccess(code);
        } else {
            l.onPayFail(code, status);
        }
    }
}
