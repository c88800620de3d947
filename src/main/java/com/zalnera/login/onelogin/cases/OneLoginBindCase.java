/*
 * Links an account through the auth SDK and a save-binding request. startAuthentication asks the
 * SDK for an authorization result and reads its "code" field from the JSON. It hands that code to
 * requestSaveBinding, which sends it in a protobuf request and reports the outcome to the callback
 * on the main thread. SDK errors, a missing code, unparsable JSON and request errors all end in
 * notifyFailure. The Disposable and the callback are the shared state that release clears, and
 * each callback use checks for null, so nothing is reported once release has run.
 */
package com.zalnera.login.onelogin.cases;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.login.R;
import com.zalnera.login.utils.AuthorizeInfoUtil;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class OneLoginBindCase {

    /**
     * Null after release; every call site checks it before use.
     */
    private onOneLoginBindCaseCallback callback;

    /**
     * Holds the subscription of the most recent save-binding request, assigned in onSubscribe so
     * release can cancel it; a second request replaces the reference.
     */
    private Disposable disposable;

    public interface onOneLoginBindCaseCallback{

        /**
         * isSuccess is true only when rCode is 0; local failures pass rCode -1 and a null tip.
         */
        void onBindResult(boolean isSuccess, int rCode, String bindResultTip);

        /**
         * Fires after onBindResult, and only when rCode is 1 and the response carries a tip.
         */
        void onShowBindResult(String bindResultTip);

    }

    public OneLoginBindCase(onOneLoginBindCaseCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the request from a common head and the auth code, then subscribes; map turns the
     * response builder into a built message and observeOn moves handling to the main thread.
     */
    private void requestSaveBinding(String authCode) {
        MethodTracer.i(29508);
        Logz.tag("LoginDispatcher").d("RequestPPSaveBinding authCode:%s", authCode);
        ZalneRaBusiness.RequestPPSaveBinding.Builder rxDB = ZalneRaBusiness.RequestPPSaveBinding.newBuilder();
        PBRxTask task = new PBRxTask(rxDB, ZalneRaBusiness.ResponsePPSaveBinding.newBuilder());
        task.setOP(12388);
        rxDB.setHead(PBHelper.buildHead());
        rxDB.setAuthCode(authCode);
        task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPSaveBinding.Builder, ZalneRaBusiness.ResponsePPSaveBinding>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPSaveBinding apply(ZalneRaBusiness.ResponsePPSaveBinding.Builder responseBindingBuilder) {
                        MethodTracer.i(29511);
                        ZalneRaBusiness.ResponsePPSaveBinding response = responseBindingBuilder.build();
                        MethodTracer.o(29511);
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPSaveBinding>() {
            @Override
            public void onSubscribe(Disposable d) {
                MethodTracer.i(29502);
                super.onSubscribe(d);
                // Stored so release can dispose the request while it is still in flight.
                disposable = d;
                MethodTracer.o(29502);
            }

            public void handleResponse(ZalneRaBusiness.ResponsePPSaveBinding response) {
                MethodTracer.i(29503);
                // The server prompt is shown first and whatever the rCode is.
                if (response != null && response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.getPrompt());
                }
                // A null response or one without an rCode reaches no callback at all.
                if (response != null && response.hasRcode()) {
                    int rCode = response.getRcode();
                    // Example: rCode 0 gives onBindResult(true, 0, tip); rCode 1 gives
                    // onBindResult(false, 1, tip) and then, if a tip is present,
                    // onShowBindResult(tip).
                    if (null != callback) callback.onBindResult(rCode == 0, rCode, response.getBindResultTip());
                    Logz.tag("LoginDispatcher")
                            .i("RequestPPSaveBinding rCode:%s", rCode);
                    if (rCode == 1 && response.hasBindResultTip()) {
                        if (null != callback) callback.onShowBindResult(response.getBindResultTip());
                        MethodTracer.o(29503);
                        return;
                    }
                }
                MethodTracer.o(29503);
            }



            @Override
            public void onError(Throwable e) {
                MethodTracer.i(29504);
                super.onError(e);
                // Request and transport errors share the same failure report as SDK errors.
                handleError();
                MethodTracer.o(29504);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPSaveBinding value) {
                MethodTracer.i(29505);
                handleResponse(value);
                MethodTracer.o(29505);
            }
        });
        MethodTracer.o(29508);
    }

    /**
     * Single failure report with rCode -1 and no tip, used by every error path.
     */
    private void notifyFailure() {
        MethodTracer.i(29507);
        if (null != callback) callback.onBindResult(false, -1, null);
        MethodTracer.o(29507);
    }

    /**
     * The three strings go with the device id into AuthorizeInfoUtil.buildAuthCodeInfo; the SDK
     * answers later through the listener, not before this method returns.
     */
    public void startAuthentication(String plos, String pplv, String preAuthCode) {
        MethodTracer.i(29506);
        LzAuthManager.getInstance().authentication(ApplicationContext.getAppContext(),
                DeviceIdUtil.getDeviceId(),
                AuthorizeInfoUtil.buildAuthCodeInfo(plos, pplv, preAuthCode),
                new OnLZAuthAccountListener() {
            @Override
            public void onError(int i, String s) {
                MethodTracer.i(29501);
                Logz.d("AuthAccountManager.getInstance().authorize onError= %s,i=%s", s, i);
                // The SDK's own message is toasted before failure is reported.
                ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), s);
                notifyFailure();
                MethodTracer.o(29501);
            }

            @Override
            public void onSuccess(String result, AuthorizeInfoBean authorizeInfoBean) {
                MethodTracer.i(29500);
                Logz.d("AuthAccountManager.getInstance().authorize onSuccess= %s", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a result with a "code" key goes on to the server; a missing key or a
                    // parse exception shows the generic authorization error and reports failure.
                    if (jsonObject.has("code")) {
                        String authCode = jsonObject.getString("code");
                        requestSaveBinding(authCode);
                    } else {
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                        notifyFailure();
                    }
                } catch (Exception e) {
                    Logz.e(e);
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.login_err_msg_authorization_error));
                    notifyFailure();
                }
                MethodTracer.o(29500);
            }
        });
        MethodTracer.o(29506);
    }

    /**
     * Package-private, called from the request observer's onError.
     */
    void handleError() {
        MethodTracer.i(29509);
        notifyFailure();
        MethodTracer.o(29509);
    }

    /**
     * Disposes a request still running and drops the callback, so a result that arrives later
     * reaches no one.
     */
    public void release() {
        MethodTracer.i(29510);
        if (null != disposable && !disposable.isDisposed()) disposable.dispose();
        callback = null;
        MethodTracer.o(29510);
    }

}
