/*
 * Works out which directory holds the crash dumper library and whether a linker should be used,
 * then hands both to the callback given at construction. It starts from the default ABI path and
 * looks for another one only when the handler reports isAAB. On Android 9 and below it locates or
 * extracts the library into the directory from makeNativeDir and records the extraction in
 * preferences keyed by version code. On Android 10 and above it asks AbiPathProvider.getAbiPath
 * and adopts that path only when the returned flag is set. Each invoke runs the whole search on
 * the calling thread.
 */
package com.zentezo.component.tekiapm.crash

import android.content.Context
import android.os.Build
import com.zentezo.component.tekiapm.crash.util.UnzipUtil
import com.zentezo.component.tekiapm.crash.util.Util
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.ApmPrefs
import java.io.File

/**
 * Implements a no-argument function type, so an instance can be passed or scheduled wherever a
 * plain callback is expected.
 */
internal class FindDumperDirAction(
    private val ctx: Context,
    private val handler: NativeHandler,
    private val find: (appLibDir: String?, useLinker: Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        findDumper()
    }

    private fun findDumper() {
        val defaultPair = AbiPathProvider.getAbiPathFromDefault(context = ctx)

        var appLibDir: String? = defaultPair
        // Stays false on every branch except the Android 10+ AAB branch, which copies the
        // provider's flag.
        var useLinker = false

        val versionCode = Util.getAppVersion(ctx).versionCode

        ApmLog.i(
            "NativeHandler",
            "findDumperDir - start default abiPath: $defaultPair, versionCode: $versionCode"
        )
        if (handler.isAAB(ctx)) {
            ApmLog.i("NativeHandler", "findDumperDir - isAAB: ture")
            // P is API level 28, so this branch covers Android 9 and older.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                ApmLog.i("NativeHandler", "findDumperDir - SDK_INT <= Android 9")

                val startTime = System.currentTimeMillis()
                val mkdir = handler.makeNativeDir(ctx)

                // The key is prefixed with the version code, for example "105_dumper_extract" for
                // version 105, so each new version code extracts the library again once.
                if (ApmPrefs.getInstance(ctx).getBoolean("${versionCode}_dumper_extract", false)) {
                    val unzipDumper =
                        UnzipUtil.traverseFindFile(File(mkdir), "libtk_crash_dumper.so")
                    unzipDumper
                } else {
                    ApmLog.i("NativeHandler", "findDumperDir - The need to extract Lib was detected")
                    val libPath =
                        handler.moveDumper2CodeDir(ctx, mkdir, "libtk_crash_dumper.so")

                    // The flag is stored only when the move returned a path, so a failed
                    // extraction is retried on the next run.
                    if (libPath != null) {
                        ApmPrefs.getInstance(ctx).putBoolean("${versionCode}_dumper_extract", true)
                    }
                    libPath?.let { File(libPath) }
                }?.also {
                    // Both the found and the freshly moved file are marked executable; a null
                    // result skips this step and falls back below.
                    it.setExecutable(true)
                }.let {
                    ApmLog.i(
                        "NativeHandler",
                        "findDumperDir - Extract dumper information about the library: ${it?.path}, time cost: ${System.currentTimeMillis() - startTime}"
                    )
                    // The directory containing the library file is used, not the file path itself.
                    appLibDir = it?.parent
                    if (appLibDir.isNullOrEmpty()) {
                        // Failed to get appLibDir, using the default value
                        appLibDir = defaultPair
                    }
                }
            } else {
                ApmLog.i("NativeHandler", "findDumperDir - SDK_INT >= Android 10")
                val pair =
                    AbiPathProvider.getAbiPath(context = ctx, libName = "tk_crash_dumper")
                useLinker = pair.second
                // Both conditions must hold to replace the default path, but useLinker keeps the
                // provider's value either way.
                if (pair.first.isNotEmpty() && useLinker) {
                    appLibDir = pair.first
                }
            }
        }
        ApmLog.i(
            "NativeHandler",
            "findDumperDir - complete appLibDir: $appLibDir,  useLinker: $useLinker"
        )

        // The callback runs exactly once per invoke, with the default path whenever no better one
        // was found.
        find.invoke(
            appLibDir,
            useLinker
        )
    }

}
