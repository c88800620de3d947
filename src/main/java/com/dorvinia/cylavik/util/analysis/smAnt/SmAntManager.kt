package com.dorvinia.cylavik.util.analysis.smAnt

import android.content.Context
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Start of the anti-fraud (device risk) service. Its SDK is not part of this build, so init only
 * records that the service was started for the app; no device data is collected or sent.
 */
class SmAntManager private constructor() {

    @Volatile
    var isInitialized = false
        private set

    fun initSmAntiFraud(context: Context) {
        if (isInitialized) return
        isInitialized = true
        Logz.tag("SmAntManager").i("anti-fraud init for %s: no anti-fraud SDK in this build", context.packageName)
    }

    companion object {
        private val instance = SmAntManager()

        @JvmStatic
        fun getInstance(): SmAntManager = instance
    }
}
