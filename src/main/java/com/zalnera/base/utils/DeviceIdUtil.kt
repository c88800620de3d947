/*
 * Provides device identifiers kept in MMKV storage. getDeviceId returns a stored or freshly
 * fetched ID once privacy consent is recorded, and a per-install random UUID before that. The
 * Android ID, OAID and a JSON-serialized identity bean each have their own key. Reads fall back to
 * live queries only when a stored value is missing, and those results are written back so later
 * calls hit the cache.
 */
package com.zalnera.base.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.model.beans.LtDeviceIdentityBean
import com.dorvinia.lizhi.identify.DeviceIdManger
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.util.UUID

import zalnera.kotlin.util.PrivacyMethodProcessor

@StabilityInferred(parameters = 1)
object DeviceIdUtil {

    /**
     * 获取可用的设备id
     */
    @JvmStatic
    fun getDeviceId(): String {
        MethodTracer.i(53114)
        // The branch depends on consent at call time, so one install can return the UUID before
        // consent and the DeviceIdManger value afterwards; the two are stored under different keys
        // and are not merged.
        val id: String = if (PrivacyUtil.isPrivacyAgreed()) {
            // 已同意隐私协议， 从本地获取， 本都本地没有，如生成，并保存
            val deviceId = getStoredDeviceId() ?: ""
            if (deviceId.isEmpty()) {
                // An empty stored value triggers a new lookup; if that lookup also yields nothing,
                // the empty string is saved and returned, so the next call looks it up again.
                val rawId = DeviceIdManger.deviceId ?: ""
                saveDeviceId(rawId)
                rawId
            } else {
                deviceId
            }
        } else {
            // 未同意隐私协议
            getOrCreateUuid()
        }
        MethodTracer.o(53114)
        return id
    }

    /** 获取或生成 uuid 作为不同意隐私时的临时 deviceId（每次安装仅生成一次）*/
    private fun getOrCreateUuid(): String {
        MethodTracer.i(53115)
        // This key is separate from the device ID key, so the same UUID is reused whenever
        // isPrivacyAgreed returns false again.
        val cap = "key_uuid_before_privace_grent"
        var uuid = MmkvUtils.getString(cap)
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            MmkvUtils.putString(cap, uuid)
        }
        PPLogUtil.logDebug("itnet-DeviceId not agree privacy, use uuid as deviceId = $uuid")
        MethodTracer.o(53115)
        return uuid
    }

    private fun saveDeviceId(deviceId: String) {
        MethodTracer.i(53116)
        MmkvUtils.putString(cache_key_device_id, deviceId)
        MethodTracer.o(53116)
    }

    private fun getStoredDeviceId(): String? {
        MethodTracer.i(53117)
        val deviceId = MmkvUtils.getString(cache_key_device_id)
        MethodTracer.o(53117)
        return deviceId
    }

    @JvmStatic
    fun saveAndroidId(androidId: String?) {
        MethodTracer.i(53118)
        // Null or blank input is ignored, so a stored value is never overwritten with an empty
        // one.
        androidId?.ifBlank { null }?.let {
            MmkvUtils.putString(cache_key_android_id, it)
        }
        MethodTracer.o(53118)
    }

    @JvmStatic
    fun getCachedAndroidId(): String {
        MethodTracer.i(53119)
        // A blank cache triggers queryAndroidId; its fallbacks UNKNOWN and EXCEPTION are not
        // blank, so they are stored and returned by later calls without another query.
        val stored = MmkvUtils.getString(cache_key_android_id).orEmpty().ifBlank {
            //如果本地没有则直接从 androidId
            val query = queryAndroidId(ApplicationContext.getAppContext())
            saveAndroidId(query)
            query
        }
        MethodTracer.o(53119)
        return stored
    }

    @JvmStatic
    fun saveOaid(oaid: String?) {
        MethodTracer.i(53121)
        oaid?.ifBlank { null }?.let {
            MmkvUtils.putString(KEY_DEVICE_OAID, it)
        }
        MethodTracer.o(53121)
    }


    @JvmStatic
    fun getDeviceIdentityInfo(): LtDeviceIdentityBean? {
        MethodTracer.i(53122)
        // The result is null when nothing is stored, when parsing fails (fromJson catches that
        // itself), or when the parsed object is not an LtDeviceIdentityBean.
        val json = MmkvUtils.getString("lsDeviceIdentityInfo")
        val identityBean = try {
            LtGsonUtil.fromJson(json, LtDeviceIdentityBean::class.java) as? LtDeviceIdentityBean
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        MethodTracer.o(53122)
        return identityBean
    }

    @JvmStatic
    fun saveDeviceIdentityInfo(identity: LtDeviceIdentityBean) {
        MethodTracer.i(53123)
        MmkvUtils.putString("lsDeviceIdentityInfo", LtGsonUtil.toJson3(identity))
        MethodTracer.o(53123)
    }

    @JvmStatic
    fun getModel(): String {
        MethodTracer.i(53124)
        // EXCEPTION is returned only if reading Build.MODEL throws.
        var model = "EXCEPTION"
        try {
            model = Build.MODEL
        } catch (ignored: Exception) {
        }
        Logz.i("getModel:%s", model)
        MethodTracer.o(53124)
        return model
    }

    /**
     * 读取系统 ANDROID_ID，为空时返回 UNKNOWN，异常时返回 EXCEPTION
     */
    fun queryAndroidId(context: Context): String {
        MethodTracer.i(53125)
        // Values that EmptyUtils.isEmpty2 treats as empty become UNKNOWN, any exception becomes
        // EXCEPTION, and the final elvis covers a null, so the result is never null.
        var androidId: String? = "UNKNOWN"
        try {
            androidId = PrivacyMethodProcessor.getStringSecure(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (EmptyUtils.isEmpty2(androidId)) {
                androidId = "UNKNOWN"
            }
        } catch (e: Exception) {
            androidId = "EXCEPTION"
        }
        val result = androidId ?: "UNKNOWN"
        Logz.i("getAndroidId:%s", result)
        MethodTracer.o(53125)
        return result
    }
    /**
     * ls初始化缓存--设备id
     */
    private const val cache_key_device_id: String = "key_device_id"

    private const val KEY_DEVICE_OAID: String = "KEY_DEVICE_OAID"

    private const val cache_key_android_id: String = "key_android_id"
}
