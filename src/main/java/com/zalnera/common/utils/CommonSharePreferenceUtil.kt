/*
 * Holds one timestamp in a plain in-memory field only, so it starts at 0 in every new process.
 */
package com.zalnera.common.utils

object CommonSharePreferenceUtil {


    /**
     * 保存时间戳
     */
    private var savedTimestamp = 0L

    fun getSavedTimestamp(): Long {
        return savedTimestamp
    }

    fun setSavedTimestamp(timestamp: Long) {
        this.savedTimestamp = timestamp
    }
}
