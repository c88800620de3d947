/*
 * Stores whether the user has accepted the live server agreement as one boolean in the app's
 * private SharedPreferences. The companion builds a single PreferencesHelper lazily on first use.
 * isAgreed reads the flag and setAgreed writes it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveServerAgreementUtil private constructor() {

    private class PreferencesHelper {
        /**
         * Fetched again from the application context on every access, so no Context or preferences
         * instance is kept in a field.
         */
        private val sharedPreferences: SharedPreferences
            get() = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE)

        @get:SuppressLint("CommitPrefEdits")
        private val editor: SharedPreferences.Editor
            get() = sharedPreferences.edit()

        fun readBoolean(key: String?): Boolean {
            // A missing key reads as false, so a fresh install counts as not agreed.
            return sharedPreferences.getBoolean(key, false)
        }

        fun writeBoolean(key: String?, value: Boolean) {
            // apply() updates memory at once and writes to disk in the background, so a later
            // isAgreed read already sees true.
            editor.putBoolean(key, value).apply()
        }
    }
    companion object {

        private val IS_AGREED_LIVE_SERVER_AGREEMENT = "key_is_agreed_live_server_agreement"

        private val mPreferences = lazy { PreferencesHelper() }

        private val preferences: PreferencesHelper
            get() = mPreferences.value

        val isAgreed: Boolean
            get() = preferences.readBoolean(IS_AGREED_LIVE_SERVER_AGREEMENT)

        fun setAgreed() {
            preferences.writeBoolean(IS_AGREED_LIVE_SERVER_AGREEMENT, true)
        }
    }
}
