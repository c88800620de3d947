package com.zentezo.component.fdogsdk.utils

import android.content.Context
import java.io.File

/**
 * Where the update SDK keeps downloaded installers: "<app cache>/fdog/apk/<name>.apk" (the external
 * cache when the device has one, else the internal one). Written from the update dialog's use.
 */
object CachePathUtils {

    fun apkCachePath(context: Context, apkName: String?): String {
        val cacheRoot = context.externalCacheDir ?: context.cacheDir
        val dir = File(cacheRoot, "fdog/apk")
        dir.mkdirs()
        return File(dir, "$apkName.apk").absolutePath
    }
}
