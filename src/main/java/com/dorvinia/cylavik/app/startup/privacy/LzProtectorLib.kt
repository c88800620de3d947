package com.dorvinia.cylavik.app.startup.privacy

import android.os.Build
import java.io.File

/**
 * Device protection checks of the app's start.
 */
object LzProtectorLib {

    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * A device counts as rooted when its build is signed with test keys or an su binary is present.
     */
    @JvmStatic
    fun isRoot(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }
        return suPaths.any { File(it).exists() }
    }
}
