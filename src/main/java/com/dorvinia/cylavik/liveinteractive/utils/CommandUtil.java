/*
 * Provides a lazily created singleton that guesses from build properties whether the app runs on
 * an emulator, choosing the check by Android version. isEmulator looks for x86-family ABIs and
 * then for emulator markers in the product name. isLdmnqEmulator adds an exact release "9" test on
 * top of isEmulator, and isEmulatorDevice picks between the two. Each check logs its result.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class CommandUtil {
    /**
     * Matches by substring, so "x86_64" counts as "x86"; an empty array returns false.
     */
    private boolean containsSubstring(String[] array, String substring) {
        MethodTracer.i(87601);
        for (String str : array) {
            if (str.contains(substring)) {
                MethodTracer.o(87601);
                return true;
            }
        }
        MethodTracer.o(87601);
        return false;
    }

    public static final CommandUtil getInstance() {
        MethodTracer.i(87596);
        CommandUtil commandUtil = SingletonHolder.INSTANCE;
        MethodTracer.o(87596);
        return commandUtil;
    }

    /**
     * 判断设备是否按模拟器处理：8.0以下使用isEmulator，否则使用isLdmnqEmulator
     */
    public boolean isEmulatorDevice() {
        MethodTracer.i(87598);
        boolean result;
        // SDK 26 is Android 8.0 (O). In the else branch SDK is at least 26, so the pre-O flag in
        // isLdmnqEmulator is false and the result needs both release "9" and isEmulator to be
        // true.
        if (Build.VERSION.SDK_INT < 26) {
            result = isEmulator();
        } else {
            result = isLdmnqEmulator();
        }
        MethodTracer.o(87598);
        return result;

    }


    /**
     * 根据ABI和产品名判断是否为模拟器
     */
    public boolean isEmulator() {
        MethodTracer.i(87600);
        String[] supportedABIs = Build.SUPPORTED_ABIS;
        boolean result = false;
        if (containsSubstring(supportedABIs, "x86") || containsSubstring(supportedABIs, "i686") || containsSubstring(supportedABIs, "amd64")) {
            result = true;
        }
        String product = Build.PRODUCT;
        // The product name is checked only when no ABI matched; for example, an arm64 build whose
        // product is "sdk_gphone" still returns true through "sdk".
        if (!result) {
            result = product.contains("sdk") ||
                    product.contains("google_sdk") ||
                    product.contains("sdk_x86") ||
                    product.contains("vbox86p") ||
                    product.contains("emulator") ||
                    product.contains("simulator");
        }
        AVLog.info("CommandUtil", String.format("isEmulator result : %s", result));
        MethodTracer.o(87600);
        return result;
    }

    /**
     * 雷电模拟器判断：android版本低于8.0，或版本为9且检测为模拟器时返回true
     */
    public boolean isLdmnqEmulator() {
        MethodTracer.i(87599);
        boolean isAndroidPreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        // This is an exact string comparison, so a release such as "9.0" would not count.
        boolean isLdmnqEmulatorDevice = "9".equals(Build.VERSION.RELEASE);
        AVLog.info("CommandUtil", String.format("android version < 8.0 : %s", isAndroidPreo));
        AVLog.info("CommandUtil", String.format("android version is ldmnq : %s", isLdmnqEmulatorDevice));
        boolean result = isAndroidPreo || (isLdmnqEmulatorDevice && isEmulator());
        AVLog.info("CommandUtil", String.format("isLdmnqEmulator result : %s", result));
        MethodTracer.o(87599);
        return result;
    }

    private CommandUtil() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when SingletonHolder is first touched, which is the
     * first getInstance call, and class initialization makes that creation thread-safe.
     */
    private static abstract class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }
}
