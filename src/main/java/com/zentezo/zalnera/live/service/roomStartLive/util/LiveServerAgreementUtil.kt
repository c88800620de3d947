/*
 * Records whether the user has agreed to the live-server agreement, as a boolean in the app's
 * private SharedPreferences. The companion object builds one AgreementPreferences on first use and
 * sends every read and write through it. AgreementPreferences does not keep the SharedPreferences;
 * it fetches them from the application context each time. The only write shown here stores true,
 * so once the flag is set it stays agreed until the preference data is cleared.
 */
package com.zentezo.zalnera.live.service.roomStartLive.util

import android.content.Context
import android.content.SharedPreferences
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class LiveServerAgreementUtil {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * AgreementPreferences.
         */
        private val preferencesLazy = lazy {
            MethodTracer.i(16201)
            val res = AgreementPreferences()
            MethodTracer.o(16201)
            res
        }

        private val mPreferences: AgreementPreferences
            get() {
                MethodTracer.i(16202)
                val res = preferencesLazy.value
                MethodTracer.o(16202)
                return res
            }

        fun isAgreedLiveServerAgreement(): Boolean {
            MethodTracer.i(16203)
            // Returns false if the key was never written, because readFlag defaults to false.
            val res = mPreferences.readFlag("key_is_agreed_live_server_agreement")
            MethodTracer.o(16203)
            return res
        }

        fun setAgreedLiveServerAgreement() {
            MethodTracer.i(16204)
            // apply() saves to disk in the background but updates the in-memory SharedPreferences
            // at once, so a readFlag right after this returns true.
            mPreferences.writeFlag("key_is_agreed_live_server_agreement", true)
            MethodTracer.o(16204)
        }
    }

    private class AgreementPreferences {

        /**
         * This getter calls getSharedPreferences on every access, and Android returns the same
         * cached instance for a given name within a process.
         */
        private val preferences
            get() :SharedPreferences {
                MethodTracer.i(16205)
                val res = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE)
                MethodTracer.o(16205)
                return res
            }

        private fun createEditor(): SharedPreferences.Editor {
            MethodTracer.i(16206)
            val editor = preferences.edit()
            MethodTracer.o(16206)
            return editor
        }

        fun writeFlag(key: String, value: Boolean) {
            MethodTracer.i(16207)
            createEditor().putBoolean(key, value).apply()
            MethodTracer.o(16207)
        }

        fun readFlag(key: String): Boolean {
            MethodTracer.i(16208)
            val res = preferences.getBoolean(key, false)
            MethodTracer.o(16208)
            return res
        }
    }
}
