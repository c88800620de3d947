/*
 * Computes once, when the object is first used, whether the device matches a specific emulator
 * profile, and exposes that fixed result through getLdmnqDetected. The flag is set when the SDK
 * level is below P, or when the release string is exactly "9" and the ABI and product checks in
 * isEmulator also match.
 */
package com.zalnera.base.utils

import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 用于检测模拟器
 */
@StabilityInferred(parameters = 0)
object EmulatorDetectUtil {
    private val logTag = "EmulatorDetectUtil"

    // 雷电模拟器 android version -> 9
    private val ldmnqAndroidVersion = "9"

    private var ldmnqDetected = false

    fun getLdmnqDetected(): Boolean {
        return ldmnqDetected
    }

    init {
        val androidVersionLittleAndroidO = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        val androidVersionIsLdmnq = ldmnqAndroidVersion == Build.VERSION.RELEASE
        Logz.tag(logTag)
            .i("android version < 8.0 : %s", androidVersionLittleAndroidO)
        Logz.tag(logTag).i("android version is ldmnq : %s", androidVersionIsLdmnq)
        // Because || and && short-circuit, isEmulator runs only when the release equals "9"; below
        // P the flag is set without it.
        if (androidVersionLittleAndroidO || (androidVersionIsLdmnq && isEmulator())) {
            ldmnqDetected = true
        }
        Logz.tag(logTag).i("isLdmnqEmulator result : %s", ldmnqDetected)
    }

    private fun isEmulator(): Boolean {
        return try {
            MethodTracer.i(53126)
            // SUPPORTED_ABIS entries are matched whole, so x86_64 alone does not count, while
            // PRODUCT is matched by substring; any throwable yields false.
            val abis = Build.SUPPORTED_ABIS
            (abis.contains("x86") ||
                abis.contains("i686") ||
                abis.contains("amd64") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("google_sdk") ||
                Build.PRODUCT.contains("sdk_x86") ||
                Build.PRODUCT.contains("vbox86p") ||
                Build.PRODUCT.contains("emulator") ||
                Build.PRODUCT.contains("simulator"))
                .also { it ->
                    Logz.tag(logTag)
                        .i("isEmulator result : %s", it)
                    MethodTracer.o(53126)
                }
        } catch (e: Throwable) {
            MethodTracer.o(53126)
            false
        }
    }
}
