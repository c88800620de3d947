/*
 * Derives File paths for the cashier resource archive, its extracted folder and a temporary
 * extraction folder, all under one named subfolder of the app cache. Every path is rebuilt from
 * getCacheDir on each call, which picks external or internal cache at that moment. Nothing here
 * creates directories or files.
 */
package com.zentezo.component.cashier.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object CashierFilePathUtils {
    const val ZIP_FILE_NAME = "resource.zip"
    const val UNZIP_FILE_NAME = "rechargeV2"
    const val UNZIP_TEMP_FILE_NAME = "rechargeV2_temp"
    const val DIR_CASHIER_CACHE = "cashier"

    fun getCacheDir(context: Context, dirName: String = DIR_CASHIER_CACHE): File {
        MethodTracer.i(85099)

        val externalCacheDir = context.externalCacheDir
        // Fall back to internal cache when external cache is missing or not writable
        val root = if (externalCacheDir != null && externalCacheDir.canWrite()) {
            externalCacheDir
        } else {
            context.cacheDir
        }


        MethodTracer.o(85099)

        // Example: with the default name this is <root>/cashier, so getUnzipDir gives
        // <root>/cashier/rechargeV2 and getCacheFile gives <root>/cashier/resource.zip.
        return File(root, dirName)
    }

    fun getCacheFile(
        context: Context,
        dirName: String = DIR_CASHIER_CACHE,
        fileName: String = ZIP_FILE_NAME
    ): File {
        MethodTracer.i(85103)
        val f = File(getCacheDir(context, dirName), fileName)
        MethodTracer.o(85103)
        return f
    }

    fun getUnzipDir(context: Context, dirName: String = DIR_CASHIER_CACHE): File {
        MethodTracer.i(85093)
        val f = File(getCacheDir(context, dirName), UNZIP_FILE_NAME)
        MethodTracer.o(85093)
        return f
    }

    fun getUnzipTempDir(context: Context, dirName: String = DIR_CASHIER_CACHE): File {
        MethodTracer.i(85088)
        val f = File(getCacheDir(context, dirName), UNZIP_TEMP_FILE_NAME)
        MethodTracer.o(85088)
        return f
    }
}
