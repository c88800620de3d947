package com.zalnera.base.utils

import com.zalnera.base.datastore.mmkv.MmkvUtils

/**
 * 设置页开关（存于 MMKV）
 */
object SettingMmkvUtils {

    private const val KEY_SVGA_ENABLED = "setting_svga_enabled"
    private const val KEY_EFFECT_ENABLED = "setting_effect_enabled"
    private const val KEY_FULL_RESX_ENABLED = "setting_full_resx_enabled"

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

    /** 是否下载全量资源包，默认关 */
    @JvmStatic
    fun isFullResxEnabled(): Boolean = MmkvUtils.getBooleanValue(KEY_FULL_RESX_ENABLED, false)
}
