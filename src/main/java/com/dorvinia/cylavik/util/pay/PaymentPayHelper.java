/*
 * Runs an in-app recharge for a pay activity. For the ways in supportedPayWays it creates an order
 * through PaymentService, shows a confirm dialog, stores the caller's IPayResult under the order
 * id and hands the order to PayManger. Any other way falls back to the activity's own pay call.
 * Results come back either from PayManger, with this object as the listener, or from a
 * PayQueryTask started from the dialog, and both routes end in notifyPayResult, which closes the
 * dialogs and calls the stored callback. The activity is held weakly, so every UI step checks it
 * for null, and release cancels tasks, callbacks and PayManger when the owner is done.
 */
package com.dorvinia.cylavik.util.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.toast.widget.safetoast.ToastCompat;
import com.zalnera.itnet.env.NetEnvironment;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.LZPayActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ProductIdCountList;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.payway.PayManger;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pay.cylavik.dorvinia.com.core.OnPayListener;
import pay.cylavik.dorvinia.com.core.PayQueryTask;

public class PaymentPayHelper implements OnPayListener {
    /**
     * Static, so it is shared by every instance and overwritten by each constructor; requestPay
     * and startPayTask both read it.
     */
    private static String payAppId = null;
    /**
     * A 40000 ms (40 s) limit passed both to PayManger.pay and to every PayQueryTask.
     */
    private static final long payTimeoutMs = 40000;
    private static final String prodAppId = "YOUR_PROD_PAY_APP_ID";
    private static final String testAppId = "YOUR_TEST_PAY_APP_ID";
    private CommonDialog confirmDialog;
    private PayQueryTask currentPayTask;
    private WeakReference<Activity> activityRef;
    /**
     * Keyed by order id and filled only after an order is created successfully. A result for an id
     * with no entry is dropped, and entries are removed only by release.
     */
    private Map<Long, IPayResult> payCallbacks;
    private PaymentService orderRequester;
    /**
     * Holds every poll task started from the confirm dialog so that release can cancel them; it
     * grows by one per confirmation.
     */
    private List<PayQueryTask> payTasks;
    private OrderHelper payRecorder;
    /**
     * Ways that take the order-create flow in pay2; "alipay_wap" is accepted by isChannelSupported
     * and requestPay but is not listed here, so pay2 sends it to the fallback branch.
     */
    private static LinkedList<String> supportedPayWays = new LinkedList<>();

    public interface IPayResult {
        void onPayResult(boolean success, int code, long orderId);
    }

    static {
        supportedPayWays.add("wx");
        supportedPayWays.add("alipay");
    }

    /**
     * Private, so instances come from create; the weak reference keeps the helper from holding the
     * activity alive.
     */
    private PaymentPayHelper(LZPayActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.payCallbacks = new ConcurrentHashMap();
        this.orderRequester = new PaymentService();
        this.payTasks = new ArrayList();
        this.payRecorder = new OrderHelper();
        initPayAppId();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void dismissConfirmDialog() {
        MethodTracer.i(2591);
        CommonDialog dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        MethodTracer.o(2591);
    }

    private void dismissProgress() {
        MethodTracer.i(2700);
        BaseActivity activity = getActivity();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        MethodTracer.o(2700);
    }

    public static PaymentPayHelper create(LZPayActivity activity) {
        MethodTracer.i(2571);
        PaymentPayHelper paymentPayHelper = new PaymentPayHelper(activity);
        MethodTracer.o(2571);
        return paymentPayHelper;
    }

    /**
     * Returns null once the activity is collected or release has cleared the reference; the cast
     * holds because the constructor only accepts an LZPayActivity.
     */
    public LZPayActivity getActivity() {
        MethodTracer.i(2575);
        WeakReference<Activity> weakReference = this.activityRef;
        LZPayActivity activity = weakReference.get() != null ? (LZPayActivity) this.activityRef.get() : null;
        MethodTracer.o(2575);
        return activity;
    }

    // The test environment pays against the test app id
    private void initPayAppId() {
        MethodTracer.i(2573);
        if (NetEnvironment.isDebugEnv()) {
            payAppId = testAppId;
        } else {
            payAppId = prodAppId;
        }
        MethodTracer.o(2573);
    }

    /**
     * Progress and confirm dialogs are closed for any order id, known or not. Only a registered id
     * reaches its callback, after PayManger is cancelled; code -5 first shows the after-payment
     * alert. The entry stays in the map, so a second result for the same order calls the callback
     * again.
     */
    private void notifyPayResult(long orderId, boolean success, int code) {
        MethodTracer.i(2702);
        dismissProgress();
        dismissConfirmDialog();
        if (this.payCallbacks.containsKey(Long.valueOf(orderId))) {
            if (code == -5) {
                showPaymentNotice();
            }
            PayManger.getInstance().cancel();
            this.payCallbacks.get(Long.valueOf(orderId)).onPayResult(success, code, orderId);
        }
        MethodTracer.o(2702);
    }

    private void placeholder() {
    }

    /**
     * The dialog is cancellable, and cancelling it stops the current poll task, so no result is
     * delivered from that task.
     */
    private void showPayConfirmProgress() {
        MethodTracer.i(2698);
        LZPayActivity activity = getActivity();
        if (activity != null) {
            activity.showProgressDialog(activity.getResources().getString(R.string.dialog_tip_recharge_confirm_pay), true, new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(265);
                    if (PaymentPayHelper.this.currentPayTask != null) {
                        PaymentPayHelper.this.currentPayTask.cancel();
                    }
                    MethodTracer.o(265);
                }
            });
        }
        MethodTracer.o(2698);
    }

    /**
     * Posts to the UI thread so the alert works whichever thread delivers the result.
     */
    private void showPaymentNotice() {
        MethodTracer.i(2701);
        final LZPayActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(365);
                    LZPayActivity noticeActivity = activity;
                    noticeActivity.showAlertDialog(noticeActivity.getResources().getString(R.string.tips), activity.getResources().getString(R.string.after_payment_notice));
                    MethodTracer.o(365);
                }
            });
        }
        MethodTracer.o(2701);
    }

    /**
     * Direct PayManger outcome for the requestPay route; the code is passed through unchanged.
     */
    @Override
    public void onPayFail(long orderId, int code) {
        MethodTracer.i(2705);
        notifyPayResult(orderId, false, code);
        MethodTracer.o(2705);
    }

    @Override
    public void onPaySuccess(long orderId) {
        MethodTracer.i(2704);
        // Success from PayManger is reported with code 0, while the poll route reports success
        // with -1.
        notifyPayResult(orderId, true, 0);
        MethodTracer.o(2704);
    }

    public void onProductList(ProductIdCountList productIdCountList, String payWay) {
    }

    /**
     * For example, "wx" with WeChat missing shows a toast and returns before any order exists,
     * "alipay" creates an order and continues in onOrderRsult, and any unlisted way goes to
     * activity.pay. A null activity in the first branch makes isChannelSupported false and skips
     * the toast.
     */
    public void pay2(ProductIdCount productIdCount, final String payWay, final IPayResult payResult) {
        MethodTracer.i(2580);
        if (supportedPayWays.contains(payWay)) {
            if (!isChannelSupported(payWay)) {
                AppCompatActivity activity = getActivity();
                if (activity != null) {
                    ToastCompat.makeText(activity, activity.getResources().getString(R.string.wechat_client_inavailable), 0).show();
                }
                MethodTracer.o(2580);
                return;
            }
            Logger.debug("符合新的支付方式...", new Object[0]);
            // onReady shows the ordering progress; onOrderRsult then replaces it with the confirm
            // dialog or a failure toast.
            this.orderRequester.createOrder(productIdCount, payWay, new IPaymentServiceListenter() {
                @Override
                public void onOrderRsult(boolean success, long orderId) {
                    MethodTracer.i(830);
                    Logger.info("充值下单结果：%s", Boolean.valueOf(success));
                    LZPayActivity activity = PaymentPayHelper.this.getActivity();
                    if (activity != null) {
                        if (success) {
                            activity.dismissProgressDialog();
                            PaymentPayHelper.this.showPayConfirmDialog("", orderId);
                            // The callback is registered before requestPay, so a result that
                            // PayManger reports during that call already finds its entry.
                            PaymentPayHelper.this.payCallbacks.put(Long.valueOf(orderId), payResult);
                            PaymentPayHelper.this.requestPay(payWay, orderId);
                        } else {
                            activity.dismissProgressDialog();
                            ToastCompat.makeText(activity, activity.getResources().getString(R.string.dialog_tip_recharge_order_failed), 0).show();
                        }
                    }
                    MethodTracer.o(830);
                }

                @Override
                public void onReady() {
                    MethodTracer.i(828);
                    LZPayActivity activity = PaymentPayHelper.this.getActivity();
                    if (activity != null) {
                        activity.showProgressDialog(activity.getResources().getString(R.string.dialog_tip_recharge_order), true, null);
                    }
                    MethodTracer.o(828);
                }
            });
        } else {
            LZPayActivity activity2 = getActivity();
            if (activity2 != null) {
                Logger.debug("不符合新的支付方式...", new Object[0]);
                ArrayList list = new ArrayList();
                // A null product gives an empty list; otherwise a copy with count forced to 1 is
                // sent, leaving the caller's object untouched.
                if (productIdCount != null) {
                    ProductIdCount copy = new ProductIdCount();
                    copy.count = 1;
                    copy.productId = productIdCount.productId;
                    copy.rawData = productIdCount.rawData;
                    list.add(copy);
                }
                activity2.pay(3, PayChannels.toPayType(payWay), list);
            }
        }
        MethodTracer.o(2580);
    }

    /**
     * Call once when the owner is done; afterwards getActivity returns null, so late callbacks
     * skip all UI work and find no stored callbacks.
     */
    public void release() {
        MethodTracer.i(2579);
        if (this.activityRef.get() != null) {
            this.activityRef.clear();
        }
        for (PayQueryTask task : this.payTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        this.payTasks.clear();
        this.payCallbacks.clear();
        this.orderRequester.release();
        this.payRecorder.release();
        PayManger.getInstance().cancel();
        MethodTracer.o(2579);
    }

    /**
     * Null activity gives false. "wx" depends on WeChat being installed, "alipay" and "alipay_wap"
     * are always true, and any other way is false.
     */
    private boolean isChannelSupported(String payWay) {
        MethodTracer.i(2577);
        if (getActivity() == null) {
            MethodTracer.o(2577);
            return false;
        }
        if ("wx".equals(payWay)) {
            boolean installed = PayManger.getInstance().isWeChatInstalled(getActivity());
            MethodTracer.o(2577);
            return installed;
        }
        boolean supported = "alipay".equals(payWay) || "alipay_wap".equals(payWay);
        MethodTracer.o(2577);
        return supported;
    }

    /**
     * Reads the channel parameters from static fields of PayOrderInfo, so those must describe this
     * order when it is called. An empty way does nothing, and an unknown way falls through both
     * branches.
     */
    private void requestPay(String payWay, long orderId) {
        MethodTracer.i(2582);
        if (TextUtils.isEmpty(payWay)) {
            MethodTracer.o(2582);
            return;
        }
        final LZPayActivity activity = (LZPayActivity) this.activityRef.get();
        if (payWay.equals("wx")) {
            // Only the WeChat branch requires a live activity; the Alipay branch passes it even
            // when null.
            if (activity != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("appid", PayOrderInfo.wxPayInfo.appId);
                    params.put("partnerid", PayOrderInfo.wxPayInfo.partnerId);
                    params.put("prepayid", PayOrderInfo.wxPayInfo.prepayId);
                    params.put("timestamp", PayOrderInfo.wxPayInfo.timestamp);
                    params.put("noncestr", PayOrderInfo.wxPayInfo.nonceStr);
                    params.put("sign", PayOrderInfo.wxPayInfo.sign);
                    params.put("package", PayOrderInfo.wxPayInfo.packageValue);
                    // Passing this as the listener routes the SDK outcome to onPaySuccess or
                    // onPayFail above. A JSON error is only logged, so no result is reported.
                    PayManger.getInstance().pay(PayManger.PayChannel.WeiXin, activity, payAppId, orderId, params, this, payTimeoutMs);
                } catch (JSONException e) {
                    Logz.e(e);
                }
            }
        } else if (payWay.equals("alipay") || payWay.equals("alipay_wap")) {
            try {
                JSONObject params2 = new JSONObject();
                params2.put("alipayParam", PayOrderInfo.aliPayInfo.alipayParam);
                PayManger.getInstance().pay(PayManger.PayChannel.ALi, activity, payAppId, orderId, params2, this, payTimeoutMs);
            } catch (JSONException e2) {
                Logz.e(e2);
            }
        }
        MethodTracer.o(2582);
    }

    /**
     * Replaces currentPayTask; earlier tasks are not cancelled here and stay in payTasks until
     * release.
     */
    private void startPayTask(long orderId, OnPayListener onPayListener) {
        MethodTracer.i(2586);
        this.currentPayTask = new PayQueryTask(payAppId, orderId, onPayListener, payTimeoutMs);
        this.currentPayTask.start();
        this.payTasks.add(this.currentPayTask);
        MethodTracer.o(2586);
    }

    /**
     * Any previous dialog is dismissed first, so confirmDialog tracks only the latest one. The
     * first runnable cancels the SDK flow, shows a cancellable progress and starts polling the
     * order; the second only cancels PayManger.
     */
    private void showPayConfirmDialog(String content, final long orderId) {
        MethodTracer.i(2588);
        final LZPayActivity activity = getActivity();
        if (activity != null) {
            dismissConfirmDialog();
            this.confirmDialog = activity.showPosiNaviDialog(activity.getResources().getString(R.string.pay_confirm_title), activity.getResources().getString(R.string.pay_confirm_content), activity.getResources().getString(R.string.pay_confirm_cancel), activity.getResources().getString(R.string.pay_confirm_ok), new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(1051);
                    PayManger.getInstance().cancel();
                    PaymentPayHelper.this.showPayConfirmProgress();
                    PaymentPayHelper.this.startPayTask(orderId, new OnPayListener() {
                        @Override
                        public void onPayFail(long resultOrderId, int code) {
                            MethodTracer.i(945);
                            // The poll task is stopped before notifying, so it delivers one result
                            // and does not keep querying after an outcome arrives.
                            if (PaymentPayHelper.this.currentPayTask != null) {
                                PaymentPayHelper.this.currentPayTask.cancel();
                            }
                            PaymentPayHelper.this.notifyPayResult(resultOrderId, false, code);
                            MethodTracer.o(945);
                        }

                        @Override
                        public void onPaySuccess(long resultOrderId) {
                            MethodTracer.i(941);
                            if (PaymentPayHelper.this.currentPayTask != null) {
                                PaymentPayHelper.this.currentPayTask.cancel();
                            }
                            PaymentPayHelper.this.notifyPayResult(resultOrderId, true, -1);
                            MethodTracer.o(941);
                        }
                    });
                    MethodTracer.o(1051);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(105);
                    PayManger.getInstance().cancel();
                    MethodTracer.o(105);
                }
            }, false);
        }
        MethodTracer.o(2588);
    }
}
