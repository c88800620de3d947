package com.zalnera.common.utils

object PPVersionDiffActionHelper {
    private val tag = "PPVersionDiffActionHelper"

    private var updateFlag = true
    /**
     * Names of stored keys. Renaming one would orphan the values saved under the old name.
     */
    private var updateVersionKey = "KEY_UPDATE_VERSION_FOR_LIVEGIFTPRODUCT"
    //key for The clear action for LiveGift cache data
    private var clearLiveGiftKey = "key_330_clear_live_gift_pid"
}
