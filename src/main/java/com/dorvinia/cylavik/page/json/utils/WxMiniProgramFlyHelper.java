/*
 * Opens the WeChat app through the WeChat OpenSDK. launchWXIfNeed creates the API object for the
 * given app id. On Android Q and later it sends WeChat's launch intent through a PendingIntent and
 * falls back to the SDK's openWXApp if that throws; earlier versions call openWXApp directly.
 */
package com.dorvinia.cylavik.page.json.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 跳转小程序，保持飞起
 */
public class WxMiniProgramFlyHelper {
    /**
     * Code handed to PendingIntent.send.
     */
    private static final int launchMode = 2;

    /**
     * 打开微信
     * @param appId
     */
    public static void launchWXIfNeed(Context context, String appId) {
        MethodTracer.i(2094);
        try {
            // The API is created with the application context; the caller's context is used only
            // on the Q path, and any exception is logged and ends the call.
            IWXAPI api = WXAPIFactory.createWXAPI(ApplicationContext.getAppContext(), appId, true);
            if (api != null) {
                // Q and later return from this branch without reaching openWXApp unless sending
                // the PendingIntent fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    launchWXUsingPendingIntent(api, context);
                } else {
                    openWXApp(api);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(2094);
    }

    /**
     * 解决android Q背景启动activty不弹起问题
     */
    private static void launchWXUsingPendingIntent(IWXAPI api, Context context) {
        MethodTracer.i(2095);
        if (api == null) {
            MethodTracer.o(2095);
            return;
        }
        if (api.isWXAppInstalled()) {
            try {
                Log.i("MicroMsg.SDK.WXApiImplV10", "launchWXUsingPendingIntent");
                // Request code 1 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
                // updates its extras; any exception while building or sending falls back to
                // openWXApp.
                PendingIntent example = PendingIntent.getActivity(context, 1, context.getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.mm"), PendingIntent.FLAG_UPDATE_CURRENT);
                // The completion callback only logs the result code and data.
                example.send(context, launchMode, null, new PendingIntent.OnFinished() {
                    @Override
                    public void onSendFinished(PendingIntent pendingIntent, Intent intent, int resultCode, String resultData, Bundle resultExtras) {
                        MethodTracer.i(2093);
                        Log.d("MicroMsg.SDK.WXApiImplV10", "onSendFinished resultCode: " + resultCode + ", resultData: " + resultData);
                        MethodTracer.o(2093);
                    }
                }, null);
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXApiImplV10", "launchWXUsingPendingIntent pendingIntent send failed: " + e.getMessage());
                openWXApp(api);
            }
        } else {
            // When WeChat is not installed, Q and later show a toast; below Q, openWXApp is called
            // without this install check.
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.wxminiprogram_wx_not_install));
        }
        MethodTracer.o(2095);
    }

    /**
     * 原微信sdk打开微信的方式
     */
    private static void openWXApp(IWXAPI api) {
        MethodTracer.i(2096);
        if (api != null) {
            api.openWXApp();
        }
        MethodTracer.o(2096);
    }
}
