package com.zalnera.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.google.gson.Gson
import com.zalnera.common.cuteCompanion.bean.CommonCuteCompanionPokeTimesInfo

/**
 * Small key-value values the common pages keep on the device, grouped in named spaces (one
 * preferences file per space).
 */
object CommonMmKvUtils {

    private const val SPACE_PREFIX = "common_kv_"
    private const val SPACE_USER_RED_TIP = "user_red_tip_"
    private const val SPACE_CUTE_COMPANION = "cute_companion"
    private const val SPACE_LIVE_SETTING = "live_setting"

    private fun space(name: String): SharedPreferences =
        ApplicationContext.getAppContext().getSharedPreferences(SPACE_PREFIX + name, Context.MODE_PRIVATE)

    /** The number stored under [key] in [spaceName]; 0 when none. */
    @JvmStatic
    fun getLong(spaceName: String, key: String): Long = space(spaceName).getLong(key, 0L)

    @JvmStatic
    fun setLong(spaceName: String, key: String, value: Long) {
        space(spaceName).edit().putLong(key, value).apply()
    }

    /** The time stamp the user [userId] last read for the red tip of [type]; 0 when none. */
    @JvmStatic
    fun getValue(userId: Long, type: Int): Long = getLong(SPACE_USER_RED_TIP + userId, type.toString())

    @JvmStatic
    fun putValue(userId: Long, type: Int, timeStamp: Long) {
        setLong(SPACE_USER_RED_TIP + userId, type.toString(), timeStamp)
    }

    /** Whether the cute-companion purchase bubble has been shown once on this device. */
    @JvmStatic
    fun isCuteCompanionBubbleShown(): Boolean =
        space(SPACE_CUTE_COMPANION).getBoolean("bubble_shown", false)

    @JvmStatic
    fun setCuteCompanionBubbleShown() {
        space(SPACE_CUTE_COMPANION).edit().putBoolean("bubble_shown", true).apply()
    }

    /** The user closed the cute-companion purchase guide. */
    @JvmStatic
    fun setCuteCompanionGuideClosed() {
        space(SPACE_CUTE_COMPANION).edit().putBoolean("guide_closed", true).apply()
    }

    /** Whether the user has reached level one hundred (the cute-companion guide is no longer offered). */
    @JvmStatic
    var isEnterHundredLevel: Boolean
        get() = space(SPACE_CUTE_COMPANION).getBoolean("enter_hundred_level", false)
        set(value) {
            space(SPACE_CUTE_COMPANION).edit().putBoolean("enter_hundred_level", value).apply()
        }

    /** The pokes recorded today (kept as JSON); null when none was kept or it cannot be read. */
    @JvmStatic
    fun getCuteCompanionPokeTimesInfo(): CommonCuteCompanionPokeTimesInfo? {
        val json = space(SPACE_CUTE_COMPANION).getString("poke_times", null) ?: return null
        return runCatching { Gson().fromJson(json, CommonCuteCompanionPokeTimesInfo::class.java) }.getOrNull()
    }

    @JvmStatic
    fun saveCuteCompanionPokeTimesInfo(info: CommonCuteCompanionPokeTimesInfo) {
        space(SPACE_CUTE_COMPANION).edit().putString("poke_times", Gson().toJson(info)).apply()
    }

    /** Whether the live room shows the intimacy between seated users (settings switch); on until turned off. */
    @JvmStatic
    fun isLiveSeatIntimacyOpen(): Boolean = space(SPACE_LIVE_SETTING).getBoolean("seat_intimacy_open", true)

    @JvmStatic
    fun setLiveSeatIntimacyOpen(open: Boolean) {
        space(SPACE_LIVE_SETTING).edit().putBoolean("seat_intimacy_open", open).apply()
    }
}
