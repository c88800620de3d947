/*
 * Keeps three codings of each push vendor side by side (internal ints, server ints and short
 * strings) and converts between them. The internal and server sets share only 8 (Google) and 12
 * (Honor), which name the same vendor in both. As a result, every converter can accept either
 * coding without ambiguity. Unknown input falls back to "gt" for strings and to PUSH_TYPE_NONE
 * (-1) for ints.
 */
package com.zentezo.component.push.lzpushbase.constant

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object PushType {
    /**
     *  内部使用的推送类型
     */
    const val PUSH_TYPE_NONE: Int = -1
    const val PUSH_TYPE_XIAOMI: Int = 30
    const val PUSH_TYPE_HUAWEI: Int = 31
    const val PUSH_TYPE_MEIZU: Int = 32
    const val PUSH_TYPE_OPPO: Int = 33
    const val PUSH_TYPE_VIVO: Int = 34
    const val PUSH_TYPE_GETUI: Int = 35
    const val PUSH_TYPE_GOOGLE: Int = 8
    @Deprecated(" 废弃")
    const val PUSH_TYPE_XINGE: Int = 10
    const val PUSH_TYPE_HONOR: Int = 12

    /**
     *  服务器返回时使用的推送类型
     */
    const val PUSH_TYPE_SERVICE_XIAOMI: Int = 1
    const val PUSH_TYPE_SERVICE_HUAWEI: Int = 2
    const val PUSH_TYPE_SERVICE_MEIZU: Int = 3 // 魅族推送
    const val PUSH_TYPE_SERVICE_OPPO: Int = 6 // oppo推送
    const val PUSH_TYPE_SERVICE_VIVO: Int = 7 // vivo推送
    const val PUSH_TYPE_SERVICE_GOOGLE: Int = 8 // fcm推送
    const val PUSH_TYPE_SERVICE_GETUI: Int = 9 // 个推推送
    const val PUSH_TYPE_SERVICE_XINGE: Int = 4 // 信鸽推送
    const val PUSH_TYPE_SERVICE_APNS: Int = 5
    const val PUSH_TYPE_SERVICE_HONOR: Int = 12 // 荣耀推送


    /**
     *  字符串类型
     */
    const val PUSH_TYPE_XIAOMI_STR: String = "xm"
    const val PUSH_TYPE_HUAWEI_STR: String = "hw"
    const val PUSH_TYPE_MEIZU_STR: String = "mz"
    const val PUSH_TYPE_OPPO_STR: String = "oppo"
    const val PUSH_TYPE_VIVO_STR: String = "vivo"
    const val PUSH_TYPE_GOOGLE_STR: String = "fcm"
    const val PUSH_TYPE_GETUI_STR: String = "gt"
    const val PUSH_TYPE_HONOR_STR: String = "honor"


    /**
     * 获取ClickService中的推送类型(字符串)
     * @param pushType
     */
    @JvmStatic
    fun getPushTypeStr(pushType: String?): String {
        MethodTracer.i(80636)
        // The result starts at "gt", which is what remains when toInt throws, for example on
        // "abc". Null skips parsing and reaches the Int overload's else branch, which also gives
        // "gt".
        var pushTypeStr = PUSH_TYPE_GETUI_STR
        try {
            // Example: "2" parses to 2, the server Huawei code, and "31", the internal Huawei
            // code, gives the same "hw".
            pushTypeStr = getPushTypeStr(pushType?.toInt())
        } catch (exception: Exception) {
            PushLogzUtil.logW(exception)
        }
        MethodTracer.o(80636)
        return pushTypeStr
    }

    /**
     * 转换ClickService中的推送类型(字符串)
     * @param pushType
     */
    @JvmStatic
    fun getPushTypeStr(pushType: Int?): String {
        MethodTracer.i(80637)
        // Each branch lists the internal and server codes for one vendor, so both map to one
        // string. GETUI (35 or 9), XINGE and APNS all reach else and give "gt".
        val pushTypeStr = when (pushType) {
            PUSH_TYPE_GOOGLE, PUSH_TYPE_SERVICE_GOOGLE -> PUSH_TYPE_GOOGLE_STR
            PUSH_TYPE_HUAWEI, PUSH_TYPE_SERVICE_HUAWEI -> PUSH_TYPE_HUAWEI_STR
            PUSH_TYPE_MEIZU, PUSH_TYPE_SERVICE_MEIZU -> PUSH_TYPE_MEIZU_STR
            PUSH_TYPE_OPPO, PUSH_TYPE_SERVICE_OPPO -> PUSH_TYPE_OPPO_STR
            PUSH_TYPE_VIVO, PUSH_TYPE_SERVICE_VIVO -> PUSH_TYPE_VIVO_STR
            PUSH_TYPE_XIAOMI, PUSH_TYPE_SERVICE_XIAOMI -> PUSH_TYPE_XIAOMI_STR
            PUSH_TYPE_HONOR, PUSH_TYPE_SERVICE_HONOR -> PUSH_TYPE_HONOR_STR
            else -> PUSH_TYPE_GETUI_STR
        }
        MethodTracer.o(80637)
        return pushTypeStr
    }

    /**
     * 将内部的使用的类型转换成ClickService中使用的类型
     * @param pushType
     */
    @JvmStatic
    fun changePushTypeToService(pushType: Int?): Int {
        MethodTracer.i(80638)
        val pushTypeService = when (pushType) {
            // Server codes, APNS 5 included, pass through unchanged. 8 and 12 also land here,
            // which gives the same result since their internal and server values are equal. XINGE,
            // either 10 or 4, and null give -1.
            PUSH_TYPE_SERVICE_APNS,
            PUSH_TYPE_SERVICE_GOOGLE,
            PUSH_TYPE_SERVICE_GETUI,
            PUSH_TYPE_SERVICE_HUAWEI,
            PUSH_TYPE_SERVICE_OPPO,
            PUSH_TYPE_SERVICE_VIVO,
            PUSH_TYPE_SERVICE_MEIZU,
            PUSH_TYPE_SERVICE_XIAOMI,
            PUSH_TYPE_SERVICE_HONOR -> pushType
            // Example: PUSH_TYPE_OPPO 33 becomes PUSH_TYPE_SERVICE_OPPO 6, and GETUI 35 becomes 9.
            PUSH_TYPE_GOOGLE -> PUSH_TYPE_SERVICE_GOOGLE
            PUSH_TYPE_GETUI -> PUSH_TYPE_SERVICE_GETUI
            PUSH_TYPE_HUAWEI -> PUSH_TYPE_SERVICE_HUAWEI
            PUSH_TYPE_OPPO -> PUSH_TYPE_SERVICE_OPPO
            PUSH_TYPE_VIVO -> PUSH_TYPE_SERVICE_VIVO
            PUSH_TYPE_MEIZU -> PUSH_TYPE_SERVICE_MEIZU
            PUSH_TYPE_XIAOMI -> PUSH_TYPE_SERVICE_XIAOMI
            PUSH_TYPE_HONOR -> PUSH_TYPE_SERVICE_HONOR
            else -> PUSH_TYPE_NONE
        }
        MethodTracer.o(80638)
        return pushTypeService
    }

    /**
     * 将ClickService中的使用的类型转换成内部使用的类型
     * @param pushType
     */
    @JvmStatic
    fun changePushTypeToClick(pushType: Int?): Int {
        MethodTracer.i(80639)
        val pushTypeService = when (pushType) {
            // This is the inverse of changePushTypeToService: internal codes pass through and
            // server codes map back, for example 9 gives 35 and 6 gives 33. Server-only codes
            // without an internal twin, APNS 5 and XINGE 4, return -1, so a round trip through
            // both converters loses them.
            PUSH_TYPE_HUAWEI,
            PUSH_TYPE_XIAOMI,
            PUSH_TYPE_OPPO,
            PUSH_TYPE_GETUI,
            PUSH_TYPE_VIVO,
            PUSH_TYPE_MEIZU,
            PUSH_TYPE_HONOR,
            PUSH_TYPE_GOOGLE -> pushType
            PUSH_TYPE_SERVICE_GETUI -> PUSH_TYPE_GETUI
            PUSH_TYPE_SERVICE_HUAWEI -> PUSH_TYPE_HUAWEI
            PUSH_TYPE_SERVICE_OPPO -> PUSH_TYPE_OPPO
            PUSH_TYPE_SERVICE_VIVO -> PUSH_TYPE_VIVO
            PUSH_TYPE_SERVICE_MEIZU -> PUSH_TYPE_MEIZU
            PUSH_TYPE_SERVICE_XIAOMI -> PUSH_TYPE_XIAOMI
            PUSH_TYPE_SERVICE_HONOR -> PUSH_TYPE_HONOR
            PUSH_TYPE_SERVICE_GOOGLE -> PUSH_TYPE_GOOGLE

            else -> PUSH_TYPE_NONE
        }
        MethodTracer.o(80639)
        return pushTypeService
    }
}
