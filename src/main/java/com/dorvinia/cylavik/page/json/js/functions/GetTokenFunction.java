/*
 * Supplies the web page with a token tied to the current page URL. There are two invoke entry
 * points, and both go through invokeInner. invokeInner fails unless the activity is a
 * BaseActivity, a user is logged in and the URL is non-empty. Otherwise it returns the WebView's
 * cached token or asks the view model for a fresh one. A fresh token arrives through LiveData and
 * is saved back into the WebView under the requested URL by mLWebViewSetToken. It is then reported
 * as {"status":"success","token":...}.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.mvvm.viewmodel.H5JSFunctionViewModel;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenFunction extends JSFunction {

    /**
     * Created on the first fresh-token request, at the same time as its single observer.
     */
    private H5JSFunctionViewModel mH5JSFunctionViewModel;
    /**
     * Set by both invoke methods to a function that stores a token in the WebView; the observer
     * checks it for null before calling it.
     */
    private Function2<String, String, Unit> mLWebViewSetToken = null;
    /**
     * URL of the latest request, read by the observer when the result arrives.
     */
    private String mPageUrl = null;

    /**
     * Returns "" instead of throwing if the object cannot be built.
     */
    private String getTokenJson(String token) {
        MethodTracer.i(1961);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", "success");
            jsonObject.put("token", token);
            String result = jsonObject.toString();
            MethodTracer.o(1961);
            return result;
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(1961);
        return "";
    }

    private void sendRequestH5ParamsScene(Activity context, final String pageUrl) {
        MethodTracer.i(1960);
        // A context that is not a FragmentActivity gets no request and no result from this method.
        if (context instanceof FragmentActivity) {
            mPageUrl = pageUrl;
            if (mH5JSFunctionViewModel == null) {
                mH5JSFunctionViewModel = VMFramentExtKt.getModels((FragmentActivity) context,
                        H5JSFunctionViewModel.class);
                // The observer is registered only once, together with the view model's creation.
                // It reads the page URL of the latest request, so the token is saved under that
                // URL.
                mH5JSFunctionViewModel.getH5ParamsLiveData().observe((FragmentActivity) context, s -> {
                    MethodTracer.i(1965);
                    // A null or empty value from the view model is reported as failed and is not
                    // saved.
                    if (!TextUtils.isEmptyOrNull(s)) {
                        if (mLWebViewSetToken != null) {
                            mLWebViewSetToken.invoke(mPageUrl, s);
                        }
                        callOnFunctionResultInvokedListener(getTokenJson(s));
                    } else {
                        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                    }
                    MethodTracer.o(1965);
                });
            }
            // A request is sent on every call, even when the view model already existed; all
            // results come back through the one observer.
            mH5JSFunctionViewModel.requestH5Params(pageUrl);
        }
        MethodTracer.o(1960);
    }

    @Override
    public void invoke( BaseActivity baseActivity, LWebView webView, JSONObject args) throws JSONException {
        MethodTracer.i(1959);
        String url = "";
        String lzToken = "";
        // With a null WebView the URL stays "", so invokeInner reports failure.
        if (null != webView) {
            url = webView.getUrl();
            lzToken = webView.getLizhiToken(url);
            mLWebViewSetToken = new Function2<String, String, Unit>() {
                @Override
                public Unit invoke(String o, String o2) {
                    MethodTracer.i(1966);
                    webView.saveLizhiToken(o, o2);
                    MethodTracer.o(1966);
                    return null;
                }
            };
        }
        invokeInner(baseActivity,url,lzToken,args);
        MethodTracer.o(1959);
    }


    /**
     * Callback variant for Kotlin callers. It replaces this instance's result listener with one
     * that forwards to the callback, so later results from this instance also go to that callback.
     */
    public void invoke(@NonNull Activity context, @NonNull LWebView webView, @NonNull JSONObject args, @NonNull Function1<? super String, Unit> callback) throws JSONException {
        MethodTracer.i(1962);
        String url = webView.getUrl();
        String lzToken = webView.getLizhiToken(url);

        mLWebViewSetToken = new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String o, String o2) {
                MethodTracer.i(1964);
                webView.saveLizhiToken(o, o2);
                MethodTracer.o(1964);
                return null;
            }
        };
        setOnFunctionResultInvokedListener(s -> {callback.invoke(s);});

        invokeInner(context,url,lzToken,args);
        MethodTracer.o(1962);
    }

    private void invokeInner(Activity context, String url, String lzToken,JSONObject args) throws JSONException {
        MethodTracer.i(1963);
        // Both the BaseActivity type check and the login check must pass; otherwise the answer is
        // {"status":"failed"}.
        if ((context instanceof BaseActivity) && LoginUserInfoUtil.isLoggedIn()) {
            if (!TextUtils.isEmptyOrNull(url)) {
                // without an explicit "needRefresh": false the token is always requested again
                boolean needRefresh=true;
                if (args.has("needRefresh")){
                    // A value that is not a boolean makes getBoolean throw JSONException, which
                    // leaves invoke.
                    needRefresh=args.getBoolean("needRefresh");
                }

                // The cache is used only when the page sends "needRefresh": false and a token
                // exists. For example, a cached "abc" is answered as
                // {"status":"success","token":"abc"} with no request.
                if (!needRefresh&&!TextUtils.isEmptyOrNull(lzToken)) {
                    PPLogUtil.logFormatted("getToken token cached");
                    callOnFunctionResultInvokedListener(getTokenJson(lzToken));
                } else {
                    sendRequestH5ParamsScene(context, url);
                }
            } else {
                callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
                PPLogUtil.logFormatted("getToken fail");
            }
        } else {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            PPLogUtil.logFormatted("getToken fail");
        }
        MethodTracer.o(1963);
    }
}
