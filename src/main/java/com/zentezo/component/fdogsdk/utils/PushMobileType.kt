/*
 * Classifies the device by its manufacturer string, either as an integer push type code or as a
 * short vendor name. Both methods lowercase SystemUtil.systemManufacturer and test for substrings
 * in a fixed if/else chain. The first branch that matches decides the result, so branch order
 * matters when a name contains more than one key. When nothing matches, getMobileType returns
 * MOBILE_TYPE_NONE and getMobileTypeStr returns "other".
 */
package com.zentezo.component.fdogsdk.utils

object PushMobileType {
    /**
     * Codes 4 and 5 are defined here, but getMobileType only returns 0, 1 to 3, or 6 to 18.
     */
    const val MOBILE_TYPE_NONE = 0 //未知
    const val MOBILE_TYPE_XIAOMI = 1 //小米
    const val MOBILE_TYPE_HUAWEI = 2 //华为
    const val MOBILE_TYPE_MEIZU = 3 //魅族
    const val MOBILE_TYPE_XINGE = 4 //信鸽推送
    const val MOBILE_TYPE_APNS = 5 //苹果
    const val MOBILE_TYPE_OPPO = 6 //OPPO
    const val MOBILE_TYPE_VIVO = 7 //VIVO
    const val MOBILE_TYPE_SANXING = 8 // 三星
    const val MOBILE_TYPE_LENOVO = 9 //联想
    const val MOBILE_TYPE_LG = 10  //LG
    const val MOBILE_TYPE_NUBIA = 11  //NUBIA
    const val MOBILE_TYPE_ZTE = 12  //ZTE
    const val MOBILE_TYPE_SONY = 13  //SONY
    const val MOBILE_TYPE_HTC = 14  //HTC
    const val MOBILE_TYPE_ONEPLUS = 15  //ONEPLUS
    const val MOBILE_TYPE_MOTOROLA = 16  //MOTOROLA
    const val MOBILE_TYPE_NOKIA = 17  //NOKIA
    const val MOBILE_TYPE_GOOGLE = 18 //GOOGLE
    fun getMobileType(): Int {
        // Kotlin's lowercase() does not depend on the locale, so matching is the same in any
        // device language. For example, "HONOR" becomes "honor" and maps to MOBILE_TYPE_HUAWEI
        // (2).
        val manufacturer = SystemUtil.systemManufacturer.lowercase()
        var mobileType = MOBILE_TYPE_NONE
        if (manufacturer.contains("huawei") ||
                manufacturer.contains("honor")) {
            mobileType = MOBILE_TYPE_HUAWEI
        } else if (manufacturer.contains("xiaomi")) {
            mobileType = MOBILE_TYPE_XIAOMI
        } else if (manufacturer.contains("vivo")) {
            mobileType = MOBILE_TYPE_VIVO
        } else if (manufacturer.contains("oppo")) {
            mobileType = MOBILE_TYPE_OPPO
        } else if (manufacturer.contains("samsu")) {
            mobileType = MOBILE_TYPE_SANXING
        } else if (manufacturer.contains("lg")) {
            mobileType = MOBILE_TYPE_LG
        } else if (manufacturer.contains("htc")) {
            mobileType = MOBILE_TYPE_HTC
        } else if (manufacturer.contains("nubia")) {
            mobileType = MOBILE_TYPE_NUBIA
        } else if (manufacturer.contains("lenovo") || manufacturer.contains("zuk")) {
            mobileType = MOBILE_TYPE_LENOVO
        } else if (manufacturer.contains("zte")) {
            mobileType = MOBILE_TYPE_ZTE
        } else if (manufacturer.contains("sony")) {
            mobileType = MOBILE_TYPE_SONY
        } else if (manufacturer.contains("moto")) {
            mobileType = MOBILE_TYPE_MOTOROLA
        } else if (manufacturer.contains("oneplus")) {
            mobileType = MOBILE_TYPE_ONEPLUS
        } else if (manufacturer.contains("hmd")) {
            mobileType = MOBILE_TYPE_NOKIA
        } else if (manufacturer.contains("google")) {
            mobileType = MOBILE_TYPE_GOOGLE
        } else if (manufacturer.contains("meizu")) {
            mobileType = MOBILE_TYPE_MEIZU
        }
        return mobileType
    }

    fun getMobileTypeStr(): String {
        val manufacturer = SystemUtil.systemManufacturer.lowercase()
        var mobileType = "huawei"
        if (manufacturer.contains("huawei") ||
                manufacturer.contains("honor")) {
            mobileType = "huawei"
        } else if (manufacturer.contains("xiaomi")) {
            mobileType = "xiaomi"
        } else if (manufacturer.contains("vivo")) {
            mobileType = "vivo"
        } else if (manufacturer.contains("oppo")) {
            mobileType = "oppo"
        } else if (manufacturer.contains("samsu")) {
            // Returns the matched fragment "samsu" itself rather than a full vendor name, so
            // callers comparing against this result must use that exact form.
            mobileType = "samsu"
        } else if (manufacturer.contains("lg")) {
            mobileType = "lg"
        } else if (manufacturer.contains("htc")) {
            mobileType = "htc"
        } else if (manufacturer.contains("lenovo") || manufacturer.contains("zuk")) {
            mobileType = "lenovo"
        } else if (manufacturer.contains("zte") || manufacturer.contains("nubia")) {
            mobileType = "zte"
        } else if (manufacturer.contains("sony")) {
            mobileType = "sony"
        } else if (manufacturer.contains("moto")) {
            mobileType = "moto"
        } else if (manufacturer.contains("oneplus")) {
            mobileType = "oneplus"
        } else if (manufacturer.contains("hmd")) {
            mobileType = "hmd"
        } else if (manufacturer.contains("google")) {
            mobileType = "google"
        } else if (manufacturer.contains("meizu")) {
            mobileType = "meizu"
        } else {
            // Any manufacturer not matched above, including an empty string, ends up here.
            mobileType = "other"
        }
        return mobileType
    }
}
