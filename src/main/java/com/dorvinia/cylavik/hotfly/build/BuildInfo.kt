package com.dorvinia.cylavik.hotfly.build

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.dorvinia.cylavik.hotfly.HotflyAppInfo

/**
 * The build of the installed app that hot patches are made for. Patch records are kept per
 * build (`TinkerDatabase`'s `buildCode` column), so a patch stored for one build is not taken
 * as the current one after an update. The build code is the app's version code.
 */
class BuildInfo private constructor(val buildCode: String) {

    companion object {
        /** The build of the running app (version code of its package; "0" when it cannot be read). */
        @JvmStatic
        fun current(): BuildInfo = of(HotflyAppInfo.instance.context)

        @JvmStatic
        fun of(context: Context): BuildInfo {
            val code = try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                0L
            }
            return BuildInfo(code.toString())
        }
    }
}
