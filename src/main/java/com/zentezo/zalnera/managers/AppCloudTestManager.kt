package com.zentezo.zalnera.managers

import android.content.Context
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Whether this install runs under a test set-up (cloud device test, docker test environment,
 * resource-guard build check, tour test, test group). A test harness switches these on by writing
 * the flags into the app's own preferences; a normal install has none of them, so every answer is
 * false.
 */
class AppCloudTestManager private constructor() {

    private fun flag(key: String): Boolean = try {
        ApplicationContext.getAppContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(key, false)
    } catch (e: Exception) {
        false
    }

    fun isCloudTest(): Boolean = flag("cloud_test")

    fun isDockerTest(): Boolean = flag("docker_test")

    fun isResGuard(): Boolean = flag("res_guard")

    fun isTourTest(): Boolean = flag("tour_test")

    fun isTestGroupEnabled(): Boolean = flag("test_group_enabled")

    companion object {
        private const val PREFS_NAME = "app_cloud_test"
        private val instance = AppCloudTestManager()

        @JvmStatic
        fun getInstance(): AppCloudTestManager = instance
    }
}
