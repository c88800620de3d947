package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.os.Build
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * Where the app's native libraries can be loaded from: the directory the system extracted them to,
 * or (Android 10 and later, for libraries stored uncompressed in an APK) the APK path the linker
 * reads them from. Written from its caller (FindDumperDirAction).
 */
internal object AbiPathProvider {

    /** The app's native library directory. */
    fun getAbiPathFromDefault(context: Context): String? = context.applicationInfo.nativeLibraryDir

    /**
     * Where lib[libName].so is: its directory (second false) when it was extracted, else
     * "<apk>!/lib/<abi>" (second true: the linker loads it from the APK); an empty path when it is
     * in neither.
     */
    fun getAbiPath(context: Context, libName: String): Pair<String, Boolean> {
        val fileName = "lib$libName.so"
        val libDir = getAbiPathFromDefault(context)
        if (libDir != null && File(libDir, fileName).exists()) {
            return Pair(libDir, false)
        }
        for (apk in apkPaths(context)) {
            for (abi in Build.SUPPORTED_ABIS) {
                val entry = findEntry(apk, "lib/$abi/$fileName") ?: continue
                if (entry.method == ZipEntry.STORED) {
                    return Pair("$apk!/lib/$abi", true)
                }
            }
        }
        return Pair("", false)
    }

    /** The base APK and the split APKs of the app. */
    fun apkPaths(context: Context): List<String> {
        val info = context.applicationInfo
        return listOfNotNull(info.sourceDir) + (info.splitSourceDirs?.toList() ?: emptyList())
    }

    private fun findEntry(apk: String, name: String): ZipEntry? = try {
        ZipFile(apk).use { it.getEntry(name) }
    } catch (e: Exception) {
        null
    }
}
