/*
 * Base type for the functions a web page reaches through the bridge. A subclass's invoke works
 * with the hosting Activity, the LWebView and the JSON parameters, then passes its string result
 * to callOnFunctionResultInvokedListener. That method logs the result and forwards it to the
 * registered listener.
 */
package com.zentezo.walrus.web.jsbridge.func;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.walrus.web.log.WalrusWebLog;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSFunction {
    private static final String TAG = "JSFunction";
    protected OnFunctionResultInvokedListener mOnFunctionResultInvokedListener;

    public interface OnFunctionResultInvokedListener {
        void onFunctionResult(String str);
    }

    public abstract void invoke(Activity activity, LWebView lWebView, JSONObject jSONObject) throws JSONException;

    /**
     * Returns this so registration can be chained before invoke. A later call replaces the earlier
     * listener, and null removes it.
     */
    public JSFunction setOnFunctionResultInvokedListener(OnFunctionResultInvokedListener onFunctionResultInvokedListener) {
        this.mOnFunctionResultInvokedListener = onFunctionResultInvokedListener;
        return this;
    }

    /**
     * With no listener registered, the result is only logged and then dropped.
     */
    protected void callOnFunctionResultInvokedListener(String str) {
        MethodTracer.i(47017);
        WalrusWebLog.INSTANCE.e("JSFunction", "JSBridge handleFromApp ret = " + str);
        OnFunctionResultInvokedListener onFunctionResultInvokedListener = this.mOnFunctionResultInvokedListener;
        if (onFunctionResultInvokedListener != null) {
            onFunctionResultInvokedListener.onFunctionResult(str);
        }
        MethodTracer.o(47017);
    }
}
