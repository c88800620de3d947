/*
 * Reads feature flags and a snapshot config from the "pp_cloud_config" namespace of CloudConfig.
 * Each Boolean getter returns its default when the lookup yields null. The snapshot getter turns
 * the raw value into a JSON string and re-parses it with Gson only when that string differs from
 * the last one. The two volatile fields hold this cache and are written only inside the
 * synchronized getter.
 */
package com.zalnera.base.utils

import com.zentezo.component.cloudconfig.CloudConfig
import com.zalnera.base.ext.gsonData
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object PPCloudConfigUtils {

    @Volatile
    private var cachedConfigJson: String? = null

    @Volatile
    private var cachedConfig: LiveWalrusAnimSnapshotRemoteConfig? = null

    /**
     * Null becomes an empty string and strings pass through unchanged; other objects go through
     * Gson, falling back to toString() if serialization throws.
     */
    private fun Any?.toJsonString(): String =
        when (this) {
            null -> ""
            is String -> this
            is JSONObject -> toString()
            is JSONArray -> toString()
            else -> runCatching { gsonData.toJson(this) }.getOrElse { toString() }
        }

    private fun parseConfig(json: String): LiveWalrusAnimSnapshotRemoteConfig {
        if (json.isBlank()) return LiveWalrusAnimSnapshotRemoteConfig()
        return runCatching {
            // Both a null Gson result and a thrown exception fall back to a default instance. Keys
            // are uppercased, so "svga" becomes "SVGA"; when two keys differ only by case, the
            // later entry wins.
            gsonData.fromJson(json, LiveWalrusAnimSnapshotRemoteConfig::class.java)?.apply {
                // 资源类型的 key 统一转为大写
                snapshotEnabledByResourceType =
                    snapshotEnabledByResourceType?.entries?.associate { it.key.uppercase(Locale.US) to it.value }
            }
        }.getOrNull() ?: LiveWalrusAnimSnapshotRemoteConfig()
    }


    /**
     * 是否开启二维码图片修复
     * false（默认）：不进行二维码修复
     */
    fun isOpenQRFixSwitch(): Boolean {
        return CloudConfig.get(
            "pp_cloud_config", "isOpenQRFixSwitch", false
        ) ?: false
    }

    /**
     * 是否打印校验 sessionKey 日志
     */
    fun isVerifySessionKeyLogEnabled(): Boolean {
        return CloudConfig.get(
            "pp_cloud_config", "enableVerifySessionKeyLog", false
        ) ?: false
    }

    /**
     * 是否开启 WebView 优化
     */
    fun isWebViewOptimizeEnabled(): Boolean {
        return CloudConfig.get(
            "pp_cloud_config", "openWebViewOptimize", false
        ) ?: false
    }

    /**
     * 直播特效快照相关配置，配置内容未变化时复用上次解析结果
     * 未下发或解析失败时返回默认配置
     */
    @Synchronized
    fun getLiveWalrusSnapshotConfig(): LiveWalrusAnimSnapshotRemoteConfig {
        val raw = CloudConfig.get<Any>(
            "pp_cloud_config", "liveWalrusEffectSnapshotConfig", null
        ).toJsonString()

        // The first call always parses, since cachedConfig starts null.
        cachedConfig?.let { cached ->
            if (raw == cachedConfigJson) return cached
        }

        // The two volatile fields are written together under the lock, so a reader never pairs
        // the new JSON with the old config.
        cachedConfigJson = raw
        val parsed = parseConfig(raw)
        cachedConfig = parsed
        return parsed
    }

    /**
     * 是否使用 conversation user room
     *
     * 注意：默认值为 true。
     */
    fun shouldConversationUserRoom(): Boolean {
        // Unlike the other flags here, this one defaults to true when missing.
        return CloudConfig.get(
            "pp_cloud_config",
            "shouldConversationUserRoom",
            true,
        ) ?: true
    }
}
