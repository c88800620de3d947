/*
 * Guesses whether the app runs on an emulator from build constants: the supported ABI names, the
 * product name and the legacy CPU_ABI string. Any match returns true.
 */
package com.dorvinia.cylavik.audio;

import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseUtils {
    public static boolean isEmulator() {
        MethodTracer.i(72403);
        boolean checkProperty = false;
        // Matches a substring within each entry, so an ABI such as x86_64 also matches x86.
        if (containsAbi(Build.SUPPORTED_ABIS, "x86") || containsAbi(Build.SUPPORTED_ABIS, "i686") || containsAbi(Build.SUPPORTED_ABIS, "amd64")) {
            MethodTracer.o(72403);
            return true;
        }
        if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("google_sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains("vbox86p") || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator")) {
            MethodTracer.o(72403);
            return true;
        }
        // Reaching this point means none of the product substrings matched, so the outcome depends
        // only on whether CPU_ABI contains x86, i686 or amd64.
        if (!(Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("google_sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains("vbox86p") || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator") || Build.CPU_ABI.contains("x86") || Build.CPU_ABI.contains("i686") || Build.CPU_ABI.contains("amd64"))) {
            checkProperty = false;
        } else {
            checkProperty = true;
        }
        MethodTracer.o(72403);
        return checkProperty;
    }

    private static boolean containsAbi(String[] abiArray, String abiName) {
        MethodTracer.i(72404);
        // Returns true on the first entry that contains abiName as a substring; an empty array
        // yields false.
        for (String abi : abiArray) {
            if (abi.contains(abiName)) {
                MethodTracer.o(72404);
                return true;
            }
        }
        MethodTracer.o(72404);
        return false;
    }

}
