/*
 * Drives an in-app payment through a WeChat or Alipay channel and reports the outcome for each
 * order. requestPay checks that the channel is supported and usable, then places the order through
 * PaymentService. On a successful order it shows a confirm dialog, registers the caller's
 * IPayResult under the order id, and hands the channel parameters to PayManger with this object as
 * the result listener. Confirming the dialog starts a PayStatusChecker task, and results from both
 * PayManger and the checker end in dispatchPayResult. The instance holds the per-order callback
 * map and the started tasks until release() cancels and clears them.
 */
package com.dorvinia.cylavik.util.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ProductIdCountList;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.payway.PayManger;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pay.cylavik.dorvinia.com.core.OnPayListener;

public class NewPaymentPayHelper implements OnPayListener{
    /**
     * 平台id 测试环境
     */
    private static final String testPlatformId = "4";
    /**
     * 平台id 生产环境
     */
    private static final String prodPlatformId = "YOUR_PAY_PLATFORM_ID";

    /**
     * 支付超时时间，单位：ms
     *
     */
    private static final long payTimeoutMs = 40 * 1000;

    /**
     * Static, so it is shared by all instances and set again by every constructor call through
     * initPlatformId.
     */
    private static String platformId;

    /**
     * Channel ids that requestPay accepts; any other id, including alipay_wap, is rejected through
     * onChennelNotSupport before an order is placed.
     */
    private static LinkedList<String> supportedChannels = new LinkedList();
    static {
        supportedChannels.add("wx");
        supportedChannels.add("alipay");
    }

    private OnPayProcessListener processListener;
    /**
     * Maps an order id to the caller's result callback; dispatchPayResult calls back only orders
     * found here, and entries stay until release().
     */
    private Map<Long, IPayResult> resultListeners;
    /**
     * Every checker started by startPayTask is kept here so that release() can cancel all of them,
     * not just currentPayer.
     */
    private List<pay.cylavik.dorvinia.com.core.PayStatusChecker> payTasks;

    private PaymentService paymentService;
    private OrderHelper orderHelper;
    /**
     * The most recently started checker; the paying dialog's dismiss action and both checker
     * callbacks cancel only this one.
     */
    private pay.cylavik.dorvinia.com.core.PayStatusChecker currentPayer;
    private com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper payDialog;

    /**
     * Called by PayManger, since payByChannel passes this object as its listener.
     */
    @Override
    public void onPayFail(long orderId, int errcode) {
        MethodTracer.i(83);
        dispatchPayResult(orderId, false, errcode);
        MethodTracer.o(83);
    }

    @Override
    public void onPaySuccess(long orderId) {
        MethodTracer.i(82);
        // Success from PayManger is dispatched with error code 0, unlike the -1 used for success
        // reported by a PayStatusChecker.
        dispatchPayResult(orderId, true, 0);
        MethodTracer.o(82);
    }

    public interface OnPayProcessListener {
        Activity getActivity();

        void handlerPayResult(long orderId, boolean result, int errorCode);

        void onChennelNotSupport();

        void onCurrentWxClientVersionLow();

        void onOrderRsult(boolean isResuful, long orderId);

        void showConfirmPayDialog(String paymentId, long orderId, Runnable onOk, Runnable onDismiss);

        void showPayFailedDialog();

        void showConfirmPayingDialog(Runnable onDimiss);

        /**
         * 转发支付服务的就绪回调
         */
        void onReady();
    }

    public void handleProductList(ProductIdCountList productList, String paymentId) {}

    public interface IPayResult {
        void onPayResult(boolean isSuccess, int code, long orderId);
    }

    /**
     * Instances come only from create(), and each construction picks the platform id again.
     */
    private NewPaymentPayHelper(OnPayProcessListener processListener) {
        this.processListener = processListener;
        this.resultListeners = new ConcurrentHashMap<>();
        this.paymentService = new PaymentService();
        this.payTasks = new ArrayList<>();
        this.orderHelper = new OrderHelper();
        initPlatformId();
    }

    private void noOp() {}

    private void dismissPayDialog() {
        MethodTracer.i(69);
        if (payDialog != null) {
            payDialog.dismiss();
        }
        MethodTracer.o(69);
    }

    private void initPlatformId() {
        MethodTracer.i(31);

        if (com.zalnera.itnet.env.EnvConfig.isTestEnvironment()) {
            platformId = testPlatformId;
        } else {
            platformId = prodPlatformId;
        }

        MethodTracer.o(31);
    }

    public static NewPaymentPayHelper create(OnPayProcessListener processListener) {
        MethodTracer.i(10);
        NewPaymentPayHelper newPaymentPayHelper = new NewPaymentPayHelper(processListener);
        MethodTracer.o(10);
        return newPaymentPayHelper;
    }

    /**
     * A missing listener or activity makes every channel unavailable; for wx, availability means
     * the app is installed, while alipay and alipay_wap need nothing more.
     */
    private boolean isChannelAvailable(String paymentId) {
        MethodTracer.i(34);
        if (processListener == null || processListener.getActivity() == null) {
            MethodTracer.o(34);
            return false;
        }
        if ("wx".equals(paymentId)) {
            boolean isInstall = PayManger.getInstance().isWxAppInstalled(processListener.getActivity());
            MethodTracer.o(34);
            return isInstall;
        } else if ("alipay".equals(paymentId)
                || "alipay_wap".equals(paymentId)) {
            MethodTracer.o(34);
            return true;
        }
        MethodTracer.o(34);
        return false;
    }

    /**
     * 释放资源
     * 结束掉所有的支付任务，清除掉请求监听对象等
     */
    public void release() {
        // Tasks are cancelled and callbacks cleared first, so results that arrive later find no
        // entry in resultListeners and the callers' IPayResult is not invoked.
        MethodTracer.i(57);
        for (pay.cylavik.dorvinia.com.core.PayStatusChecker task : payTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        payTasks.clear();

        resultListeners.clear();

        paymentService.release();

        orderHelper.release();

        PayManger.getInstance().reset();
        MethodTracer.o(57);
    }

    /**
     * 请求支付

     * @param productIdDiamondsNum 商品及数量
     */
    public void requestPay(ProductIdCount productIdDiamondsNum,
                                  final String paymentId,
                                  final IPayResult iPayResult) {
        MethodTracer.i(60);
        if (supportedChannels.contains(paymentId)) {
            // An unavailable channel, including one blocked by a missing activity, is reported as
            // onCurrentWxClientVersionLow whatever the channel, and no order is placed.
            if (!isChannelAvailable(paymentId)) {
                if (processListener != null) {
                    processListener.onCurrentWxClientVersionLow();
                }
                MethodTracer.o(60);
                return;
            }
            Logger.debug("符合新的支付方式...", new Object[0]);
            // The order result arrives through this listener; every step below runs only when
            // processListener is non-null and the order succeeded.
            paymentService.placeOrder(productIdDiamondsNum, paymentId, new IPaymentServiceListenter() {
                @Override
                public void onOrderRsult(boolean isResuful, long orderId) {
                    MethodTracer.i(248);
                    Logger.info("充值下单结果：%s", isResuful);
                    if (processListener != null) {
                        processListener.onOrderRsult(isResuful, orderId);
                        if (isResuful) {
                            // OK on the confirm dialog resets PayManger, shows the paying dialog,
                            // whose dismissal cancels the current checker, and starts a status
                            // task for this order; dismissing the confirm dialog only resets
                            // PayManger.
                            processListener.showConfirmPayDialog("", orderId, new Runnable() {
                                @Override
                                public void run() {
                                    MethodTracer.i(325);
                                    PayManger.getInstance().reset();
                                    processListener.showConfirmPayingDialog(new Runnable() {
                                        @Override
                                        public void run() {
                                            MethodTracer.i(780);
                                            if (currentPayer != null) {
                                                currentPayer.cancel();
                                            }
                                            MethodTracer.o(780);
                                        }
                                    });
                                    // Each checker callback cancels currentPayer before
                                    // dispatching, so the latest task is stopped before the result
                                    // reaches the listeners.
                                    startPayTask(orderId, new OnPayListener() {
                                        @Override
                                        public void onPayFail(long orderId, int errcode) {
                                            MethodTracer.i(203);
                                            if (currentPayer != null) {
                                                currentPayer.cancel();
                                            }
                                            dispatchPayResult(orderId, false, errcode);
                                            MethodTracer.o(203);
                                        }

                                        @Override
                                        public void onPaySuccess(long orderId) {
                                            MethodTracer.i(199);
                                            if (currentPayer != null) {
                                                currentPayer.cancel();
                                            }
                                            dispatchPayResult(orderId, true, -1);
                                            MethodTracer.o(199);
                                        }
                                    });
                                    MethodTracer.o(325);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    MethodTracer.i(112);
                                    PayManger.getInstance().reset();
                                    MethodTracer.o(112);
                                }
                            });
                            //加监听跟踪
                            resultListeners.put(orderId, iPayResult);
                            // The channel payment starts right after the confirm dialog is shown,
                            // without waiting for the user's choice in it.
                            payByChannel(paymentId, orderId);
                        }
                    }
                    MethodTracer.o(248);
                }

                @Override
                public void onReady() {
                    MethodTracer.i(246);
                    if (processListener != null) {
                        processListener.onReady();
                    }
                    MethodTracer.o(246);
                }
            });
           MethodTracer.o(60);
           return;
        }
        // Reached only for ids outside supportedChannels.
        if (processListener != null) {
            processListener.onChennelNotSupport();
        }
        MethodTracer.o(60);
    }

    /**
     * Empty ids, unknown ids and a missing activity all return without paying; JSON errors are
     * only logged, so the caller is not told.
     */
    private void payByChannel(final String paymentId, final long orderId) {
        MethodTracer.i(63);
        if (TextUtils.isEmpty(paymentId)) {
            MethodTracer.o(63);
            return;
        }
        if (paymentId.equals("wx")) {
            if (processListener == null || processListener.getActivity() == null) {
                MethodTracer.o(63);
                return;
            }
            try {
                JSONObject object = new JSONObject();
                // The WeChat parameters come from the static PayOrderCache.wxPayInfo fields rather
                // than from the orderId argument.
                object.put("appid", PayOrderCache.wxPayInfo.appId);
                object.put("partnerid", PayOrderCache.wxPayInfo.partnerId);
                object.put("prepayid", PayOrderCache.wxPayInfo.prepayId);
                object.put("timestamp", PayOrderCache.wxPayInfo.timestamp);
                object.put("noncestr", PayOrderCache.wxPayInfo.nonceStr);
                object.put("sign", PayOrderCache.wxPayInfo.sign);
                object.put("package", PayOrderCache.wxPayInfo.packageValue);
                PayManger.getInstance().pay(
                        PayManger.PayChannel.WeiXin,
                        processListener.getActivity(),
                        platformId,
                        orderId,
                        object,
                        this,
                        payTimeoutMs);
            } catch (JSONException e) {
                Logz.e(e);
            }
        } else if (paymentId.equals("alipay")
                || paymentId.equals("alipay_wap")) {
            if (processListener == null || processListener.getActivity() == null) {
                MethodTracer.o(63);
                return;
            }
            try {
                JSONObject object = new JSONObject();
                // Alipay needs only the cached order string, sent under the alipayParam key.
                object.put("alipayParam", PayOrderCache.aliPayInfo.orderString);
                PayManger.getInstance().pay(
                        PayManger.PayChannel.ALi,
                        processListener.getActivity(),
                        platformId,
                        orderId,
                        object,
                        this,
                        payTimeoutMs);
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(63);
    }

    /**
     * The previous checker is not cancelled here; it stays in payTasks until release() cancels it.
     */
    private void startPayTask(long orderId, OnPayListener onPayListener) {
        MethodTracer.i(67);
        currentPayer = new pay.cylavik.dorvinia.com.core.PayStatusChecker(platformId, orderId, onPayListener, payTimeoutMs);
        currentPayer.start();
        payTasks.add(currentPayer);
        MethodTracer.o(67);
    }

    /**
     * The process listener hears every result, even for orders without a registered callback; the
     * PayManger reset and the IPayResult call happen only for orders in resultListeners.
     */
    private void dispatchPayResult(long orderId, boolean payResult, int errorCode) {
        MethodTracer.i(71);
        if (processListener != null) {
            processListener.handlerPayResult(orderId, payResult,  errorCode);
        }
        if (resultListeners.containsKey(orderId)) {
            //提示为未支付成功的弹窗
            if (errorCode == -5) {
                // Only code -5 adds this dialog; every other code goes straight to the reset and
                // the callback.
                if (processListener != null) {
                    processListener.showPayFailedDialog();
                }
            }
            PayManger.getInstance().reset();
            resultListeners.get(orderId).onPayResult(
                    payResult, errorCode, orderId);
        }
        MethodTracer.o(71);
    }


}
