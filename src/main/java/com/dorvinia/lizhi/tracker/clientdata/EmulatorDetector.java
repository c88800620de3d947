/*
 * Collects emulator signs into a JSON object of 0/1 flags. It runs getprop once and searches the
 * output for vendor keywords (prop_ keys), checks fixed filesystem paths (path_ keys), flags an
 * operator name containing "android", and flags Build strings that match emulator patterns. When
 * nothing throws, every prop_ and path_ key is written as 0 or 1, while checkOperatorName and
 * checkBuild appear only when set. An exception is logged, and the keys put so far are returned.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.dorvinia.lizhi.tracker.clientdata.utils.JavaShell;

import java.io.File;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 模拟器检测器
 */
class EmulatorDetector {

    JSONObject getEmulatorInfo(Context context) {
        MethodTracer.i(103425);
        JSONObject emulator = new NullSafeJSONObject();
        // The getprop output is fetched once, before the try, and shared by all prop_ checks; if
        // it is null or empty, every prop_ flag is 0.
        String prop = JavaShell.execCommand("getprop");
        
        try {
            // This is a substring match over the whole property dump, so "x86" anywhere, such as
            // in a value "x86_64", sets the flag.
            emulator.put("prop_x86", containsText(prop, "x86"));
            emulator.put("path_x86", anyFileExists("/system/framework/oat/x86", "/system/framework/x86",
                    "/ueventd.android_x86.rc", "/init.android_x86.rc", "/initx86.rc", "/x86.prop"));

            emulator.put("prop_qemud", containsText(prop, "qemud"));
            emulator.put("path_qemud", anyFileExists("/system/bin/qemu-props", "/system/bin/qemud"));

            emulator.put("prop_vbox", containsText(prop, "vbox"));
            emulator.put("path_vbox", anyFileExists("/system/bin/androVM-prop",
                    "/system/lib/vboxsf.ko", "/system/lib/vboxguest.ko"));

            emulator.put("path_bluestack", anyFileExists("/sdcard/Android/data/com.bluestacks.home",
                    "/sdcard/windows"));

            emulator.put("prop_genymotion", containsText(prop, "genymotion"));
            emulator.put("path_genymotion", anyFileExists("/system/bin/genybaseband"));

            emulator.put("prop_dnplayer", containsText(prop, "ldinit"));
            emulator.put("path_dnplayer", anyFileExists("/system/bin/ldinit"));

            emulator.put("prop_droid4x", containsText(prop, "droid4x"));
            emulator.put("path_droid4x", anyFileExists("/system/droid4x", "/system/bin/droid4x-prop"));

            emulator.put("path_microvirt", anyFileExists("/sdcard/Android/data/com.microvirt.guide"));

            emulator.put("path_nox", anyFileExists("/system/bin/noxscreen"));

            emulator.put("path_51", anyFileExists("/sdcard/.51service"));

            emulator.put("prop_ttvm", containsText(prop, "ttvm"));
            emulator.put("path_ttvm", anyFileExists("/system/bin/ttVM-prop"));

            emulator.put("prop_nemud", containsText(prop, "nemud"));
            emulator.put("path_nemud", anyFileExists("/system/bin/nemuVM-prop"));

            // Defaults to empty, so a missing TelephonyManager or a null operator name leaves
            // checkOperatorName unset.
            String operatorName = "";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String name = PrivacyMethodProcessor.getNetworkOperatorName(tm);
                if (name != null) {
                    operatorName = name;
                }
            }
            // The comparison is lowercased, so an operator name containing "Android" also matches.
            if (operatorName.toLowerCase().contains("android")) {
                emulator.put("checkOperatorName", 1);
            }

            // Any one of five tests sets checkBuild: the fingerprint contains "test-keys", CPU_ABI
            // contains "x86" (case-sensitive), or the lowercased fingerprint, model or product
            // matches the alternation. matches() must cover the whole string, which is why each
            // alternative is wrapped in .* on both sides.
            String build = Build.FINGERPRINT;
            if (build.toLowerCase().contains("test-keys")
                    || Build.CPU_ABI.contains("x86")
                    || build.toLowerCase().matches(".*google_sdk.*|.*emulator.*|.*generic.*|.*vbox.*|.*ldmnq.*|.*x86.*" +
                    "|.*genymotion.*|.*windows.*|.*bluestack.*|.*mumu.*|.*netease.*|.*pcsx.*" +
                    "|.*droid4x.*|.*microvirt.*")
                    || Build.MODEL.toLowerCase().matches(".*google_sdk.*|.*emulator.*|.*generic.*|.*vbox.*" +
                    "|.*ldmnq.*|.*x86.*|.*genymotion.*|.*windows.*|.*bluestack.*|.*mumu.*|.*netease.*" +
                    "|.*pcsx.*|.*droid4x.*|.*microvirt.*")
                    || Build.PRODUCT.toLowerCase().matches(".*google_sdk.*|.*emulator.*|.*generic.*|.*vbox.*|" +
                    ".*ldmnq.*|.*x86.*|.*genymotion.*|.*windows.*|.*bluestack.*|.*mumu.*|.*netease.*" +
                    "|.*pcsx.*|.*droid4x.*|.*microvirt.*")) {
                emulator.put("checkBuild", 1);
            }

        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }

        MethodTracer.o(103425);
        return emulator;
    }

    /**
     * Returns 0 for null or empty text, otherwise 1 when keyword appears; the test is
     * case-sensitive, so a capitalised keyword in the text is not found.
     */
    private int containsText(String text, String keyword) {
        MethodTracer.i(103426);
        if (TextUtils.isEmpty(text)) {
            MethodTracer.o(103426);
            return 0;
        }
        int result = text.contains(keyword) ? 1 : 0;
        MethodTracer.o(103426);
        return result;
    }

    /**
     * Returns 1 at the first path that exists and 0 when none do or none are given.
     */
    private int anyFileExists(String... paths) {
        MethodTracer.i(103427);
        for (String path : paths) {
            if (new File(path).exists()) {
                MethodTracer.o(103427);
                return 1;
            }
        }
        MethodTracer.o(103427);
        return 0;
    }
}
