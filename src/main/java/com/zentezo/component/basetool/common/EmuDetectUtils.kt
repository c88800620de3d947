/*
 * Estimates how likely the device is to be an emulator, as a score summed from three checks: build
 * properties, known emulator files and missing hardware features. detectEmulatorScore computes the
 * score once and caches it in score. emulatorScore only reads that cache, so it returns -1 until
 * detectEmulatorScore has run. A higher score means more signals matched, and no threshold is
 * applied here.
 */
package com.zentezo.component.basetool.common

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import java.io.File
import java.util.Locale
import zalnera.kotlin.util.PrivacyMethodProcessor

object EmuDetectUtils {
    private const val TAG = "EmuDetectUtils"
    /**
     * Holds -1 until the score is first computed. Every computed score is 0 or more, so the check
     * in detectEmulatorScore can tell the two states apart.
     */
    private var score = -1

    /**
     * 1、存在flash
     * 2、存在蓝牙
     * 3、存在光线传感器
     */
    private fun complexDeviceDetectScore(context: Context): Int {
        // Each missing feature adds 1, so this part ranges from 0 to 3.
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val pm = context.packageManager
        var score = 0
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // 缺少 闪光灯
            score++
        }
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            // 缺少 蓝牙
            score++
        }
        // A null result from the sensor lookup counts as having no light sensor.
        if (PrivacyMethodProcessor.getHookDefaultSensor(sm,Sensor.TYPE_LIGHT) == null) {
            // 缺少 光线传感器
            score++
        }
        return score
    }

    /**
     * 1、监测特殊文件
     */
    private fun complexFileDetectScore(): Int {
        var score = 0
        val files = arrayOf(
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "x86.prop",
            "init.ttVM_x86.rc",
            "ueventd.android_x86.rc",
            "ueventd.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc",
            "fstab.andy",
            "ueventd.andy.rc",
            "fstab.nox",
            "init.nox.rc",
            "ueventd.nox.rc")
        // Each path that exists adds 1, so this part ranges from 0 to 17.
        for (file in files) {
            if (File(file).exists()) {
                score++
            }
        }
        return score
    }

    /**
     * 1、监测 Build相关
     */
    private fun simpleDetectScore(): Int {
        var score = 0
        // The fingerprint is tested only when the brand and device pair fails, so this block adds
        // at most 1.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            score++
        } else if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
        ) {
            score++
        }
        // A match on any one model, hardware or manufacturer test adds 2. Some tests are
        // case-sensitive (goldfish, ranchu, Emulator), while others lowercase the value first.
        if ((Build.MODEL.lowercase(Locale.US)
                .contains("droid4x") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.HARDWARE.lowercase(
                Locale.US
            ).contains("vbox86") || Build.HARDWARE.lowercase(Locale.US)
                .contains("vbox") || Build.HARDWARE.lowercase(Locale.US)
                .contains("nox") || Build.HARDWARE.lowercase(Locale.US)
                .contains("ttvm") || Build.HARDWARE.lowercase(Locale.US)
                .contains("cancro") || Build.HARDWARE.lowercase(Locale.US)
                .contains("intel") || Build.HARDWARE.lowercase(Locale.US)
                .contains("android_x86") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains(
                "Emulator"
            ) || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains(
                "Genymotion"
            ))
        ) {
            score+=2
        }
        // Only the first matching branch of this chain applies, so the chain adds at most 2. The
        // ABI test matches an exact "x86" entry only, so "x86_64" alone does not count. A generic
        // brand and device can score in the first block and again here.
        if (Build.PRODUCT.contains("sdk_google") || Build.PRODUCT.contains("google_sdk")
            || Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("sdk_x86") || Build.PRODUCT.contains(
                "sdk_gphone64_arm64"
            )
            || Build.PRODUCT.contains("vbox86p") || Build.PRODUCT.contains("emulator")
            || Build.PRODUCT.contains("simulator")
            || Build.PRODUCT.lowercase(Locale.US).contains("nox") || Build.BOARD.lowercase(Locale.US)
                .contains("nox")
        ) {
            score+=2
        } else if ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")))
        {
            score+=2
        } else if (Build.SUPPORTED_ABIS.contains("x86")) {
            score+=2
        }
        return score
    }

    fun detectEmulatorScore(context: Context):Int{
        if (score < 0) {
            // Example: a generic brand and device, hardware "ranchu", no emulator files and no
            // light sensor give 1 + 2 + 2 + 0 + 1 = 6. The highest possible score is 5 + 17 + 3 =
            // 25.
            score = simpleDetectScore() + complexFileDetectScore() + complexDeviceDetectScore(context)
        }
        return score
    }

    val emulatorScore:Int
        get() = score
}
