/*
 * Obtains a token for the web page in three steps: third-party authorization, SDK authentication,
 * then a protobuf request. invoke checks the WebView, the activity, login state and the
 * client-install state for platform id 1, then keeps the WebView and calls weChatAuth. That method
 * subscribes this object to the default EventBus and starts third-party auth. The ThirdAuthEvent
 * is handled in onThirdAuthEventRec, which authenticates; its success JSON must hold "code", and
 * sendRequestWeChatScene sends that code to the server. Failures in invoke, in the handler, in the
 * authentication callbacks and in a server response report {"status":"failed"}.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean;
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener;
import com.zentezo.component.auth.base.constant.ClientInstallState;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.events.ThirdAuthEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeChatToken extends JSFunction {

    private static final String TAG = "GetWeChatToken";

    /**
     * Set by invoke before weChatAuth runs. Later steps read its context and user agent, so it
     * must be set before the event arrives.
     */
    private LWebView mLWebView = null;

    private String getTokenJson(String token) {
        MethodTracer.i(1977);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", "success");
            jsonObject.put("token", token);
            String result = jsonObject.toString();
            MethodTracer.o(1977);
            return result;
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(1977);
        return "";
    }

    /**
     * Sends the auth code together with the WebView's user agent. The request builder and an empty
     * response builder go to PBRxTask, and the filled response builder is built before delivery on
     * the main thread.
     */
    private void sendRequestWeChatScene(String code) {
        MethodTracer.i(1976);
        String userAgent = "";
        View view = mLWebView.getView();
        // Two WebView types are read; any other view type leaves the user agent as "".
        if (view instanceof WebView) {
            userAgent = ((WebView) view).getSettings().getUserAgentString();
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            userAgent = ((com.tencent.smtt.sdk.WebView) view).getSettings().getUserAgentString();
        }
        try {
            ZalneRaBusiness.RequestPPGetWithdrawToken.Builder builder = ZalneRaBusiness.RequestPPGetWithdrawToken.newBuilder();
            builder.setHead(PBHelper.buildHead());
            builder.setUserAgent(userAgent);
            builder.setCode(code);
            ZalneRaBusiness.ResponsePPGetWithdrawToken.Builder builder1 = ZalneRaBusiness.ResponsePPGetWithdrawToken.newBuilder();
            PBRxTask task = new PBRxTask(builder, builder1);
            task.setOP(12418);
            task.observe()
                    .map((Function<ZalneRaBusiness.ResponsePPGetWithdrawToken.Builder, ZalneRaBusiness.ResponsePPGetWithdrawToken>) builder2 -> {
                        MethodTracer.i(1978);
                        final ZalneRaBusiness.ResponsePPGetWithdrawToken response = builder2.build();
                        MethodTracer.o(1978);
                        return response;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPGetWithdrawToken>() {
                        @Override
                        public void onError(Throwable throwable) {
                            MethodTracer.i(1971);
                            super.onError(throwable);
                            Logz.e(throwable);
                            MethodTracer.o(1971);
                        }

                        @Override
                        public void onSuccess(ZalneRaBusiness.ResponsePPGetWithdrawToken response) {
                            MethodTracer.i(1970);
                            // Any server prompt is shown whether or not the request succeeded.
                            if (response.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(response.getPrompt());
                            }
                            // Success needs an rcode that is present and 0 and a non-empty token;
                            // rcode 0 with an empty token still reports failure.
                            if (response.hasRcode() && response.getRcode() == 0) {
                                if (response.hasToken() && !EmptyUtils.isEmpty2(response.getToken())) {
                                    Logz.tag(TAG).d("authentication 获取token success");
                                    callOnFunctionResultInvokedListener(getTokenJson(response.getToken()));
                                } else {
                                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                                }
                            } else {
                                Logz.tag(TAG).i("authentication 获取token = %s", "失败");
                                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                            }
                            MethodTracer.o(1970);
                        }
                    });
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1976);
    }

    @Override
    public void invoke(BaseActivity baseActivity, LWebView webView, JSONObject args) throws JSONException {

        MethodTracer.i(1973);
        // Only the Installed subtype of the returned state counts as installed.
        boolean isWeChatInstalled =
                LzAuthManager.getInstance().isClientInstalled(baseActivity, 1)
                        instanceof ClientInstallState.Installed;
        // All of these conditions are required; if any fails, the page gets "failed" and no auth
        // starts.
        if ((webView != null && Objects.nonNull(baseActivity))
                && LoginUserInfoUtil.isLoggedIn() && isWeChatInstalled) {
            mLWebView = webView;
            weChatAuth();
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            Logz.tag("GetWeChatToken").i("getToken fail");
        }
        MethodTracer.o(1973);

    }

    private void weChatAuth() {
        MethodTracer.i(1974);
        // The guard matters because the default EventBus rejects registering a subscriber that is
        // already registered, which repeated invocations would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logz.tag(TAG).i("weChatAuth");
        ModuleServiceUtil.LoginService.loginModuleService.thirdAuth(
                mLWebView.getContext(),
                1
        );
        MethodTracer.o(1974);
    }

    /**
     * Delivered on the main thread. It handles one event and then unsubscribes, so a later event
     * is received only after weChatAuth registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdAuthEventRec(ThirdAuthEvent event) {
        MethodTracer.i(1975);
        if (event != null && event.getAuthUserInfoBean() != null) {
            AuthorizeInfoBean authorizeInfoBean =
                    AuthorizeInfoBean.Companion.createFromAuthUserInfoBean(1, event.getAuthUserInfoBean());
            // Authenticates with the application context, the device id and the info built from
            // the event for platform id 1.
            LzAuthManager.getInstance().authentication(
                    ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(),
                    authorizeInfoBean, new OnLZAuthAccountListener() {
                        @Override
                        public void onError(int i, @Nullable String s) {
                            MethodTracer.i(1969);
                            Logz.tag(TAG).e("authentication onError, i = " + i + ", s = " + s);
                            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                            MethodTracer.o(1969);
                        }

                        @Override
                        public void onSuccess(@Nullable String s, @Nullable AuthorizeInfoBean authorizeInfoBean1) {
                            MethodTracer.i(1968);
                            Logz.tag(TAG).i("authentication onSuccess");
                            try {
                                // A null or malformed string makes the parse throw; the catch
                                // below reports failure.
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.has("code")) {
                                    String code = jsonObject.getString("code");
                                    sendRequestWeChatScene(code);
                                } else {
                                    callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                                }

                            } catch (Exception e) {
                                Logz.tag(TAG).e(e);
                                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                            }
                            MethodTracer.o(1968);
                        }
                    });
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        }
        // Runs on both branches: any sticky ThirdAuthEvent is cleared and this object stops
        // receiving events.
        EventBus.getDefault().removeStickyEvent(ThirdAuthEvent.class);
        EventBus.getDefault().unregister(this);
        MethodTracer.o(1975);
    }
}
