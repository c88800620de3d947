/*
 * Gathers device identifiers and serves them as JSON. fetchOaid starts the flow: on API 26 or
 * later it hands requestDeviceIdentity to MyTaskExecutor, which asks CommonDeviceIdentityUtil for
 * an LtDeviceIdentityBean that arrives in onIdentityResult. Older versions save empty values at
 * once. The identity result is built into JSON and reported as an event, and its oaId, imei and
 * macAddr are kept in static fields by saveIdentity, but only on the first save. The static
 * getDeviceInfoJson reads those fields, so until a save lands it sends empty oaid and imei.
 */
package com.zentezo.zalnera.tools.android;

import android.os.Build;

import com.zentezo.component.push.lzpushbase.utils.DeviceUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.zalnera.base.model.beans.LtDeviceIdentityBean;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.utils.CommonDeviceIdentityUtil;
import com.zalnera.common.utils.PPChannelProvider;
import com.zalnera.common.utils.PPWebViewUserAgentUtils;
import com.dorvinia.cylavik.app.startup.makert.MarketHuawei;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import kotlin.Unit;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class AppIdentificationHelper {

    /**
     * Empty until saveIdentity stores a value; static, so every instance and getDeviceInfoJson
     * share it.
     */
    private static String oaid = "";
    private static String imei = "";
    private static String macAddress = "";

    public static String getDeviceInfoJson() {
        MethodTracer.i(644);
        JSONObject json = new JSONObject();
        try {
            // The inner catch logs an Exception and keeps the keys already put; for example, if
            // getChannelId throws, the result holds only productId. The outer catch drops any
            // Error silently, so a string is still returned.
            try {
                json.put("productId", "2081");
                json.put("packageId", PPChannelProvider.getChannelId(ApplicationContext.getAppContext()));
                json.put("os", "Android");
                json.put("oaid", oaid);
                json.put("imei", imei);
                // A stored MAC wins. When TextUtils.isNullOrEmpty reports it blank,
                // PrivacyMethodProcessor.getMacAddress() is called again on every call.
                json.put("mac", (TextUtils.isNullOrEmpty(macAddress) ? PrivacyMethodProcessor.getMacAddress() : macAddress));
                json.put("ua", PPWebViewUserAgentUtils.INSTANCE.getUserAgent(ApplicationContext.getAppContext()));
                json.put("phoneModel", DeviceIdUtil.getModel());
                // A release of "13" gives "Android 13".
                json.put("osVersion", String.format("Android %s", Build.VERSION.RELEASE));
            } catch (Exception e) {
                Logz.e(e);
            }
        } catch (Throwable ignored) {
        }
        MethodTracer.o(644);
        return json.toString();
    }

    private JSONObject buildIdentityJson(LtDeviceIdentityBean identityBean) {
        MethodTracer.i(641);
        JSONObject json = new JSONObject();
        // reportOaidResult reads back the keys oaId, imei and macAddr, so renaming any of them
        // means changing it too. A failed put is logged and the partial object is returned.
        try {
            json.put("oaId", identityBean.getOaid());
            json.put("vaId", identityBean.getVaid());
            json.put("aaId", identityBean.getAaid());
            json.put("isSupported", identityBean.getValid());
            json.put("imei", identityBean.getImei());
            json.put("androidId", identityBean.getAndroidId());
            json.put("model", identityBean.getModel());
            json.put("serailNo", identityBean.getSerialNo());
            json.put("macAddr", identityBean.getMacAddress());

            // 明文 UA、渠道
            json.put("attribute_ua", PPWebViewUserAgentUtils.INSTANCE.getUserAgent(ApplicationContext.getAppContext()));
            json.put("channelId", PPChannelProvider.getChannelId(ApplicationContext.getAppContext()));
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(641);
        return json;
    }

    public static boolean isOreoOrAbove() {
        // API 25 gives false, and fetchOaid then stores empty values.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void requestDeviceIdentity() {
        MethodTracer.i(639);
        // Passes onIdentityResult as the callback, so reporting and saving happen whenever that
        // utility invokes it.
        CommonDeviceIdentityUtil.fetchDeviceIdentity(this::onIdentityResult);
        MethodTracer.o(639);
    }

    //oaid 回调
    private Unit onIdentityResult(LtDeviceIdentityBean identityBean) {
        // Returns Unit.INSTANCE so the method fits a Kotlin function type returning Unit, which
        // lets it be passed as this::onIdentityResult.
        MethodTracer.i(645);
        reportOaidResult(buildIdentityJson(identityBean));
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(645);
        return unit;
    }

    /**
     * Static, so the first saveIdentity from any instance wins. Later results are still reported
     * but never stored.
     */
    private static boolean initialized = false;

    private void saveIdentity(String oaId, String imei, String mac) {
        MethodTracer.i(643);
        if (!initialized) {
            initialized = true;
            // If fetchReferrer throws, the assignments below are skipped while initialized stays
            // true, so the fields keep their earlier values for good.
            try {
                // phone model code of Huawei devices
                if (DeviceUtils.getPhoneModel() == 31) {
                    new MarketHuawei().fetchReferrer(oaId);
                }
                AppIdentificationHelper.oaid = oaId;
                AppIdentificationHelper.imei = imei;
                AppIdentificationHelper.macAddress = mac;
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(643);
    }

    private void reportOaidResult(JSONObject json) {
        MethodTracer.i(642);
        // Reports before saving, so every result is reported even when saveIdentity ignores it.
        // optString turns a missing key into an empty string.
        SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_ACTIVE_UPLOAD_OAID_RESULT", json, true);
        saveIdentity(json.optString("oaId", ""), json.optString("imei", ""), json.optString("macAddr", ""));
        MethodTracer.o(642);
    }

    public void fetchOaid() {
        MethodTracer.i(640);
        try {
            if (AppIdentificationHelper.isOreoOrAbove()) {
                MyTaskExecutor.INSTANCE.execute(this::requestDeviceIdentity);
            } else {
                // Sets initialized with empty values, so on these versions the MAC in
                // getDeviceInfoJson always comes from the runtime lookup.
                AppIdentificationHelper.this.saveIdentity("", "", "");
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(640);
    }

}
