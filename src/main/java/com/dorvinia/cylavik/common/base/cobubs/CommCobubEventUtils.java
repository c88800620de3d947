package com.dorvinia.cylavik.common.base.cobubs;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共打点
 */

public class CommCobubEventUtils {



    public static JSONObject buildSourceObject(int sourceInt) {
        MethodTracer.i(54738);
        // 来源 9 按 12 上报
        if (sourceInt == 9) {
            // Only the value 9 changes; every other value is passed through as given.
            sourceInt = 12;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("source", sourceInt);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54738);
        return object;
    }


    public static void sendPushTipsClick(boolean isIm) {
        MethodTracer.i(54740);
        String source = isIm ? "IM" : "开播消息";
        try {
            JSONObject object = new JSONObject();
            object.put("source", source);
            // The source text is sent exactly as written, so report queries must match these
            // strings.
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_TIPS_CLICK", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(54740);
    }

    public static void sendPushTipsExposure(boolean isIm) {
        MethodTracer.i(54739);
        String source = isIm ? "IM" : "开播消息";
        try {
            JSONObject object = new JSONObject();
            object.put("source", source);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_PUBLIC_PUSH_NOTIFICATION_TIPS_EXPOSURE", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(54739);
    }


    public static void sendEvent(final Context context, final String key, final int srcType, final int trigger) {
        MethodTracer.i(54737);
        // The JSON is built and the event is sent off the caller's thread; failures are only
        // logged.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(54741);
            try {
                JSONObject object = new JSONObject();
                object.put("type", srcType);
                UmsAgent.g(context, key, object.toString(), trigger);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(54741);
        });
        MethodTracer.o(54737);
    }
}
