/*
 * Picks a numeric push-vendor code for the device from its manufacturer and brand, and maps such
 * codes to readable names for logs. The region flag isCN starts true and is replaced only by
 * initEnv, from the context locale. phoneModel is computed once, lazily, and reads isCN at that
 * moment. initEnv must therefore run before the first read of phoneModel for a non-CN locale to
 * count.
 */
package com.zentezo.component.push.lzpushbase.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale
import kotlin.jvm.JvmStatic

object DeviceUtils {

    /**
    没有推送
     */
    private const val NONE = "none"

    /**
    华为
     */
    private const val HUAWEI = "huawei"

    /**
    小米
     */
    private const val XIAOMI = "xiaomi"
    private const val OPPO = "oppo"
    private const val ONEPLUS = "oneplus"
    private const val REALME = "realme"
    private const val VIVO = "vivo"
    private const val MEIZU = "meizu"
    private const val HONOR = "honor"
    private const val GOOGLE = "google"

    /**
    个推
     */
    private const val GETTUI = "geTui"

    /**
    小米兼容性
     */
    private const val REDMI = "redmi"

    private var isCN = true

    @JvmStatic
    val phoneModel: Int by lazy {
        // Stays -1 when no brand matches and the region is CN.
        var type = -1
        try {
            val phoneCompany = SystemUtil.systemManufacturer.lowercase()
            val phoneBrand = SystemUtil.deviceBrand.lowercase()
            PushLogzUtil.logI("getPhoneModel:设备厂商=$phoneCompany, 设备品牌=$phoneBrand")
            //根据手机型号,判断使用哪一家推送服务
            if (isDeviceMatch(phoneCompany, phoneBrand, HONOR)) {
                // Order matters: manufacturer "huawei" with brand "honor" matches here through the
                // brand prefix and gets 12. It never reaches the HUAWEI branch, which would also
                // match.
                type = 12
            } else if (isDeviceMatch(phoneCompany, phoneBrand, HUAWEI)) {
                type = 31
            } else if (isDeviceMatch(phoneCompany, phoneBrand, XIAOMI, REDMI)) {
                type = 30
            } else if (isDeviceMatch(phoneCompany, phoneBrand, OPPO, ONEPLUS, REALME)) {
                type = 33
            } else if (isDeviceMatch(phoneCompany, phoneBrand, VIVO)) {
                type = 34
            } else if (isDeviceMatch(phoneCompany, phoneBrand, MEIZU)) {
                type = 32
            } else if (isDeviceMatch(phoneCompany, phoneBrand, GOOGLE) || !isCN) {
                // Outside CN any unmatched device falls back to 8, as does a Google device inside
                // CN.
                type = 8
            }
            PushLogzUtil.logI(
                "getPhoneModel: "+getPhoneName(
                    type
                ) +" "
                        + type
            )
        } catch (error: Exception) {
            PushLogzUtil.logE("getPhoneModel run exception: " + error.message)
            // On any failure the same region fallback applies: 8 outside CN, -1 otherwise.
            type = if (!isCN) 8 else -1
        }

        type
    }

    /**
     * 根据类型获取手机名称
     * @param pushType Int?
     * @return String
     */
    @JvmStatic
    fun getPhoneName(pushType: Int?): String {

        MethodTracer.i(84241)
        try {
            // Accepts both the codes phoneModel produces and a second set of codes for the same
            // vendors. For example, 33 and 6 both give "oppo(OPPO)", while -1, null or any
            // unlisted value gives "none".
            return when {
                pushType == 12 -> {
                    StringBuilder().append(HONOR).append("(荣耀)").toString()
                }
                pushType == 31 || pushType == 2 -> {
                    StringBuilder().append(HUAWEI).append("(华为)").toString()
                }
                pushType == 34 || pushType == 7 -> {
                    StringBuilder().append(VIVO).append("(VIVO)").toString()
                }
                pushType == 32 || pushType == 3 -> {
                    StringBuilder().append(MEIZU).append("(魅族)").toString()
                }
                pushType == 33 || pushType == 6 -> {
                    StringBuilder().append(OPPO).append("(OPPO)").toString()
                }
                pushType == 30 || pushType == 1 -> {
                    StringBuilder().append(XIAOMI).append("(小米)").toString()
                }
                pushType == 8 -> {
                    StringBuilder().append(GOOGLE).append("(谷歌)").toString()
                }
                pushType == 35 || pushType == 9 -> {
                    StringBuilder().append(GETTUI).append("(个推)").toString()
                }
                else -> NONE
            }
        } finally {
            MethodTracer.o(84241)
        }
    }

    /**
     * 判断是否为中国环境
     *
     * @param context       上下文对象
     * @return 返回结果
     */
    private fun isCN(context: Context): Boolean {
        MethodTracer.i(84242)
        try {
            return try {
                // Reads the country of the configuration locale, uppercased with Locale.ROOT so
                // the comparison does not depend on the default locale's case rules. Any exception
                // counts as not CN.
                val country = context.resources.configuration.locale.country.uppercase(
                    Locale.ROOT
                )
                country == "CN"
            } catch (e: Exception) {
                PushLogzUtil.logE(e)
                false
            }
        } finally {
            MethodTracer.o(84242)
        }
    }

    private fun isDeviceMatch(phoneCompany: String, phoneBrand: String, vararg targetCompany: String): Boolean{
        MethodTracer.i(84243)
        try {
            // A target matches when the manufacturer contains it anywhere or the brand starts with
            // it, both ignoring case. For example, manufacturer "xiaomi" matches XIAOMI, and brand
            // "redmi note" matches REDMI.
            return targetCompany.any {
                phoneCompany.contains(it, ignoreCase = true) || phoneBrand.startsWith(it, ignoreCase = true)
            }
        } finally {
            MethodTracer.o(84243)
        }
    }

    fun initEnv(context: Context) {
        MethodTracer.i(84240)
        try {
            // Later calls update isCN but never an already computed phoneModel.
            isCN = isCN(context)
            PushLogzUtil.logD("isCN=$isCN")
        } finally {
            MethodTracer.o(84240)
        }
    }
}
