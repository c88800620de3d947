/*
 * Stores per-app values in MMKV, each under a fixed name plus "_" and the appId: an env string,
 * key bytes as NO_WRAP Base64, an update time and a set of invalidated key strings. flashAllKey
 * removes the key, the time and the invalidated set but keeps the env entry.
 */
package com.zentezo.component.mushroom.impl

import android.content.Context
import android.util.Base64
import com.zentezo.component.mmkv.MmkvSharedPreferences
import com.tencent.mmkv.MMKV

class MRLocalCache constructor(context: Context) {
    private var mmkv: MMKV = MmkvSharedPreferences.getSharedPreferences(context)

    private val mushRoomKey: String = "lz_mushroom_key"
    private val keyUpdateTimeKey: String = "lz_mushroom_update_time_key"
    private val keyInvalidateKey: String = "lz_mushroom_invalidate_key"
    private val mushRoomKeyEnv = "lz_mushroom_env_key"

    /**
     * Returns an empty string, not null, when no env is stored.
     */
    fun getEnv(appId: String): String? {
        return mmkv.getString("${mushRoomKeyEnv}_${appId}", "")
    }

    fun setEnv(appId: String, key: String) {
        mmkv.putString("${mushRoomKeyEnv}_${appId}", key).apply()
    }

    /**
     * A missing or blank stored string yields null rather than an empty array.
     */
    fun getMRKey(appId: String): ByteArray? {
        val key = mmkv.getString("${mushRoomKey}_${appId}", null)
        if (key.isNullOrBlank()) {
            return null
        }
        return Base64.decode(key, Base64.NO_WRAP)
    }

    fun setMRKey(appId: String, key: ByteArray) {
        mmkv.putString("${mushRoomKey}_${appId}", Base64.encodeToString(key, Base64.NO_WRAP)).apply()
    }

    fun getUpdateTime(appId: String): Long {
        return mmkv.getLong("${keyUpdateTimeKey}_${appId}", 0)
    }

    fun setUpdateTime(appId: String, updateTime: Long) {
        mmkv.putLong("${keyUpdateTimeKey}_${appId}", updateTime).apply()
    }

    fun getInvalidateKey(appId: String): MutableSet<String>? {
        return mmkv.getStringSet("${keyInvalidateKey}_${appId}", null)
    }

    /**
     * Reads the stored set, or starts a new one, adds the key and writes the whole set back.
     * Adding a string that is already present leaves the set unchanged.
     */
    fun setInvalidateKey(appId: String, key: String) {

        val set: MutableSet<String> = getInvalidateKey(appId) ?: HashSet()

        set.add(key)

        mmkv.putStringSet("${keyInvalidateKey}_${appId}", set).apply()
    }

    fun flashInvalidateKey(appId: String) {
        mmkv.remove("${keyInvalidateKey}_${appId}").apply()
    }

    fun flashAllKey(appId: String) {
        mmkv.remove("${mushRoomKey}_${appId}").apply()
        mmkv.remove("${keyUpdateTimeKey}_${appId}").apply()
        mmkv.remove("${keyInvalidateKey}_${appId}").apply()
    }
}
