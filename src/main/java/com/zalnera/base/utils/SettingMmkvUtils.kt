package com.zalnera.base.utils

import com.zalnera.base.datastore.mmkv.MmkvUtils

/**
 * 设置页开关（存于 MMKV）
 */
object SettingMmkvUtils {

    private const val KEY_SVGA_ENABLED = "setting_svga_enabled"
    private const val KEY_EFFECT_ENABLED = "setting_effect_enabled"
    private const val KEY_DYNAMIC_BG_ENABLED = "setting_dynamic_bg_enabled"
    private const val KEY_FULL_RESX_ENABLED = "setting_full_resx_enabled"
    private const val KEY_SETTING_VALUE = "setting_value"
    private const val KEY_DEBUG_VERSION_CODE = "setting_debug_version_code"

    /** The stored settings value; a server change resets it to -1 */
    @JvmStatic
    fun setSettingValue(value: Int) {
        MmkvUtils.putInt(KEY_SETTING_VALUE, value)
    }

    /** Version code the debug settings page sets in place of the real one */
    @JvmStatic
    fun setDebugVersionCode(versionCode: Int) {
        MmkvUtils.putInt(KEY_DEBUG_VERSION_CODE, versionCode)
    }

    /** 是否播放 SVGA 动画，默认开 */
    @JvmStatic
    fun isSvgaEnabled(): Boolean = MmkvUtils.getBooleanValue(KEY_SVGA_ENABLED, true)

    @JvmStatic
    fun setSvgaEnabled(enabled: Boolean) {
        MmkvUtils.putBoolean(KEY_SVGA_ENABLED, enabled)
    }

    /** 是否播放特效，默认开 */
    @JvmStatic
    fun isEffectEnabled(): Boolean = MmkvUtils.getBooleanValue(KEY_EFFECT_ENABLED, true)

    /** 是否播放动态背景（SVGA、动效），默认开 */
    @JvmStatic
    fun isDynamicBgEnabled(): Boolean = MmkvUtils.getBooleanValue(KEY_DYNAMIC_BG_ENABLED, true)

    /** 是否下载全量资源包，默认关 */
    @JvmStatic
    fun isFullResxEnabled(): Boolean = MmkvUtils.getBooleanValue(KEY_FULL_RESX_ENABLED, false)
}
