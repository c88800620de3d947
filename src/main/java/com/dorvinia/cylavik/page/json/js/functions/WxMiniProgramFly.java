/*
 * Opens a mini program in an external app on request from a web page. invoke reads appId, path and
 * userName, plus the optional miniprogramType, extraData and launchWxApp, from the params.
 * sendLaunchWXMiniprogram then optionally calls the helper with appId and issues a content
 * provider query whose selection arguments carry the launch request. The page is told success once
 * the query has been issued; the outcome inside the other app is not checked.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.page.json.utils.WxMiniProgramFlyHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WxMiniProgramFly extends JSFunction {
    private static final String TAG = "GoodNightPlanRechargeRe";

    /**
     * 通过微信的 ContentProvider 调起小程序
     */
    private boolean sendLaunchWXMiniprogram(Context context, boolean flagToLaunchWx, String appId,
                                            String path, String miniprogramType, String userName, String extraData) {
        MethodTracer.i(2057);
        // When the page set launchWxApp, the helper is called with appId before the query is sent.
        if (flagToLaunchWx) {
            WxMiniProgramFlyHelper.launchWXIfNeed(context, appId);
        }
        // The query itself carries the request: the five values go as selection arguments in the
        // fixed order appId, userName, path, miniprogramType, extraData, and no rows are read
        // back.
        Cursor cursor = ApplicationContext.getAppContext().getContentResolver().query(
                Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"),
                null,
                null,
                new String[]{appId, userName, path, miniprogramType, extraData},
                null
        );
        // The cursor is closed at once because only the side effect of the query matters; a null
        // cursor is tolerated.
        if (cursor != null) {
            cursor.close();
        }
        MethodTracer.o(2057);
        // The result is always true, and invoke does not read it.
        return true;
    }

    @Override
    public void invoke(BaseActivity activity, LWebView webview, JSONObject jData) throws JSONException {
        MethodTracer.i(2056);
        // A missing appId fails at once; a present but empty appId fails below, after the other
        // fields are read.
        if (!jData.has("appId")) {
            callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
            MethodTracer.o(2056);
            return;
        }
        String appId = jData.getString("appId");
        // getString throws JSONException when path or userName is absent, which leaves invoke
        // through its throws clause without sending a status.
        String path = jData.getString("path");

        // When absent, miniprogramType defaults to "0", extraData to an empty string and
        // launchWxApp to false.
        String miniprogramType = jData.optString("miniprogramType", "0");
        String userName = jData.getString("userName");
        String extraData = jData.optString("extraData", "");
        boolean launchWxApp = jData.optBoolean("launchWxApp", false);
        if (!TextUtils.isNullOrEmpty(appId)) {
            sendLaunchWXMiniprogram(activity, launchWxApp, appId, path, miniprogramType, userName, extraData);
            callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
            MethodTracer.o(2056);
            return;
        }
        callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
        MethodTracer.o(2056);
    }

}
