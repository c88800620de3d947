// Stand-in for the geetest one-tap login SDK (com.geetest.onelogin, not served by any registry).
// There is no carrier number service here: preGetToken and requestToken answer their listener with a
// failed result ({"status":500,"errorCode":...}) and no number, so the app falls back to its other
// sign-in ways; no account service is reached.
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class OneLoginHelper {
    public static final int STATUS_FAILED = 500;
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> viewConfigs = new HashMap<>();
    private Context context;
    private boolean logEnable;
    private AbstractOneLoginListener listener;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        this.logEnable = enable;
        return this;
    }

    /** No pre-fetched number is ever held here. */
    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        this.listener = listener;
        answer(listener, context == null ? "not initialized" : "no carrier number service");
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        this.listener = listener;
        answer(listener, context == null ? "not initialized" : "no carrier number service");
    }

    public void addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        viewConfigs.put(key, config);
    }

    public void dismissAuthActivity() {
    }

    public void removeOneLoginListener() {
        listener = null;
        viewConfigs.clear();
    }

    private static void answer(AbstractOneLoginListener listener, String error) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", STATUS_FAILED);
            result.put("errorCode", error);
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers
        }
        listener.onResult(result);
    }
}
