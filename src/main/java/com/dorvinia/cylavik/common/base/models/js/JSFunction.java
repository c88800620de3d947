package com.dorvinia.cylavik.common.base.models.js;

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A function the web page calls through the JS bridge; subclasses report their result (a JSON
 * string) through the listener.
 */
public abstract class JSFunction {

    public interface OnFunctionResultInvokedListener {
        void onFunctionResult(String result);
    }

    protected OnFunctionResultInvokedListener mOnFunctionResultInvokedListener;

    /** Parameters may be null; subclasses handle that themselves. */
    public abstract void invoke(BaseActivity activity, LWebView lWebView, JSONObject params) throws JSONException;

    public JSFunction setOnFunctionResultInvokedListener(OnFunctionResultInvokedListener listener) {
        this.mOnFunctionResultInvokedListener = listener;
        return this;
    }

    protected void callOnFunctionResultInvokedListener(String result) {
        if (mOnFunctionResultInvokedListener != null) {
            mOnFunctionResultInvokedListener.onFunctionResult(result);
        }
    }

    protected void callOnSuccessResult() {
        callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
    }
}
