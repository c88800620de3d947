/*
 * Classifies the device maker into small integer codes by substring matching on
 * SystemUtil.systemManufacturer. Only getMobileType has logic; the constants are plain values.
 */
package com.zentezo.component.push.lzpushbase.constant

import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 设备厂商
 */
object PushMobileType {

    /**
     * Codes 1 to 7 share values with PushType's PUSH_TYPE_SERVICE_* codes for the same vendor.
     * GOOGLE is 18 here, against 8 there.
     */
    const val MOBILE_TYPE_NONE: Int = 0
    const val MOBILE_TYPE_XIAOMI: Int = 1
    const val MOBILE_TYPE_HUAWEI: Int = 2
    const val MOBILE_TYPE_MEIZU: Int = 3
    const val MOBILE_TYPE_XINGE = 4
    const val MOBILE_TYPE_APNS = 5
    const val MOBILE_TYPE_OPPO = 6
    const val MOBILE_TYPE_VIVO = 7
    const val MOBILE_TYPE_SANXING = 8
    const val MOBILE_TYPE_LENOVO = 9
    const val MOBILE_TYPE_LG = 10
    const val MOBILE_TYPE_NUBIA = 11
    const val MOBILE_TYPE_ZTE = 12
    const val MOBILE_TYPE_SONY = 13
    const val MOBILE_TYPE_HTC = 14
    const val MOBILE_TYPE_ONEPLUS = 15
    const val MOBILE_TYPE_MOTOROLA = 16
    const val MOBILE_TYPE_NOKIA = 17
    const val MOBILE_TYPE_GOOGLE = 18

    fun getMobileType(): Int {
        MethodTracer.i(80457)
        // lowercase() without an argument is locale-invariant, so "HUAWEI" becomes "huawei"
        // whatever the device language.
        val mf = SystemUtil.systemManufacturer.lowercase()
        val type: Int
        // The first match wins and matching is by substring, so order matters. A maker string
        // "HONOR" yields MOBILE_TYPE_HUAWEI (2), and "samsung" matches "samsu" and yields 8.
        // Anything that matches nothing yields MOBILE_TYPE_NONE (0).
        type = if (mf.contains("huawei") || mf.contains("honor")) {
            MOBILE_TYPE_HUAWEI
        } else if (mf.contains("xiaomi")) {
            MOBILE_TYPE_XIAOMI
        } else if (mf.contains("vivo")) {
            MOBILE_TYPE_VIVO
        } else if (mf.contains("oppo")) {
            MOBILE_TYPE_OPPO
        } else if (mf.contains("samsu")) {
            MOBILE_TYPE_SANXING
        } else if (mf.contains("lg")) {
            MOBILE_TYPE_LG
        } else if (mf.contains("htc")) {
            MOBILE_TYPE_HTC
        } else if (mf.contains("nubia")) {
            MOBILE_TYPE_NUBIA
        } else if (mf.contains("lenovo") || mf.contains("zuk")) {
            MOBILE_TYPE_LENOVO
        } else if (mf.contains("zte")) {
            MOBILE_TYPE_ZTE
        } else if (mf.contains("sony")) {
            MOBILE_TYPE_SONY
        } else if (mf.contains("moto")) {
            MOBILE_TYPE_MOTOROLA
        } else if (mf.contains("oneplus")) {
            MOBILE_TYPE_ONEPLUS
        } else if (mf.contains("hmd")) {
            MOBILE_TYPE_NOKIA
        } else if (mf.contains("google")) {
            MOBILE_TYPE_GOOGLE
        } else if (mf.contains("meizu")) {
            // Meizu is tested last, so a maker string containing any earlier key is classified by
            // that key first.
            MOBILE_TYPE_MEIZU
        } else {
            MOBILE_TYPE_NONE
        }
        MethodTracer.o(80457)
        return type
    }
}
