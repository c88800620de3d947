/*
 * Parses the JSON push configuration with Gson and uses it to choose which push channel to run.
 * getPushType keeps the device's native channel unless the config disables it, then falls back to
 * defaultChanel. It returns -1 when that fallback is also zero or disabled. getSparePushTypes
 * copies the configured spare channels into an IntArray.
 */
package com.zentezo.component.push.lzpushsdk.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushsdk.config.PushAppConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * @Describe 辅助类
 */
object PushConfigParserUtils {
    private const val TAG = "PushConfigParser"

    // 返回 1 表示启用，0 表示未启用
    private fun enablePushType(config: PushAppConfig?, pushType: Int): Int {
        MethodTracer.i(84567)
        if (config == null) {
            MethodTracer.o(84567)
            return 1
        }
        var enable: Int? = null
        when (pushType) {
            8 -> {
                enable = config.google?.enable
            }
            31 -> {
                enable = config.huawei?.enable
            }
            32 -> {
                enable = config.meizu?.enable
            }
            33 -> {
                enable = config.oppo?.enable
            }
            34 -> {
                enable = config.vivo?.enable
            }
            30 -> {
                enable = config.xiaomi?.enable
            }
            35 -> {
                enable = config.getui?.enable
            }
            else -> {
            }
        }
        MethodTracer.o(84567)
        return enable ?: 1
    }


    /**
     * For example, device type 31 with huawei.enable 0 and defaultChanel 33 (oppo block absent)
     * returns 33. With defaultChanel 0 it returns -1 instead.
     */
    fun getPushType(config: PushAppConfig?): Int {
        MethodTracer.i(84568)
        var realPushType = DeviceUtils.phoneModel
        if (null != config && enablePushType(config, realPushType) == 0) {
            val defaulTpushType = config.defaultChanel
            PushLogzUtil.logW(
                    TAG,
                    "${DeviceUtils.getPhoneName(realPushType)}没有启用，开始启用默认配置 ${DeviceUtils.getPhoneName(defaulTpushType)}"
            )
            if (defaulTpushType == 0 || enablePushType(config, defaulTpushType) == 0) {
                PushLogzUtil.logW(
                        TAG,
                        "默认渠道:${DeviceUtils.getPhoneName(defaulTpushType)},返回 PushType.PUSH_TYPE_NONE"
                )
                MethodTracer.o(84568)
                return -1
            }
            realPushType = defaulTpushType
        }
        MethodTracer.o(84568)
        return realPushType
    }

    /**
     * A null config or a null spare list gives null, while an empty list gives an empty array.
     */
    fun getSparePushTypes(config: PushAppConfig?): IntArray? {
        MethodTracer.i(84569)
        val list = config?.spareChanel
        if (list != null) {
            val array = IntArray(list.size)
            for (index in list.indices) {
                array[index] = list[index]
            }
            MethodTracer.o(84569)
            return array
        }
        MethodTracer.o(84569)
        return null
    }


    /**
     * Blank or null input and any Gson parse error both yield null. The finally block closes the
     * tracer on every path, including the early return.
     */
    fun parserAppConfig(appConfig: String?): PushAppConfig? {
        MethodTracer.i(84566)
        return try {
            if (TextUtils.isEmpty(appConfig)) {
                PushLogzUtil.logW(TAG, "没用配置appConfig")
                return null
            }
            val config: PushAppConfig = Gson().fromJson(appConfig, object : TypeToken<PushAppConfig>() {}.type)
            PushLogzUtil.logD(TAG, appConfig ?: "")
            PushLogzUtil.logI(TAG, config.toString())
            return config
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
            null
        } finally {
            MethodTracer.o(84566)
        }
    }
}
