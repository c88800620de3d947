package com.zentezo.zalnera.user.util

import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils

/**
 * Counts how often the privacy dialog was refused, kept in the app's preferences so the refusals
 * survive the app exit that follows each one (PrivacyDialogActivity reports them once the user
 * agrees).
 */
object PrivacyRefuseCountUtil {

    private const val KEY_PRIVACY_REFUSE_COUNT = "key_privacy_refuse_count"

    @JvmStatic
    fun getRefuseCount(): Int = SharedPreferencesUtils.getInt3(KEY_PRIVACY_REFUSE_COUNT, 0)

    @JvmStatic
    fun increaseRefuseCount() {
        SharedPreferencesUtils.setInt3(KEY_PRIVACY_REFUSE_COUNT, getRefuseCount() + 1)
    }
}
