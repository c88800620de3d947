/*
 * Turns a path to an existing regular file into a Uri another app can open. Below API 24 a plain
 * file Uri is used. From 24 on, a FileProvider content Uri under the authority
 * packageName.sharefileprovider is requested and read access is granted to each listed package,
 * with a file Uri as fallback when no context was given.
 */
package com.zentezo.component.share.lzsharebase.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

object UriUtils {

    fun getFileUri(context: Context?, filePath: String?, vararg packNames: String) : Uri? {
        MethodTracer.i(71922)
        filePath ?: run {
            ShareLogzUtil.logE("get file uri error filePath is null")
            MethodTracer.o(71922)
            return null
        }
        val file = File(filePath)
        // Missing paths and directories return null before any Uri is built.
        if (!file.exists() || file.isDirectory) {
            ShareLogzUtil.logE("get file uri error file not exists or file is directory:$filePath")
            MethodTracer.o(71922)
            return null
        }

        var uri: Uri? = null
        try {
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file)
            } else {
                if (context != null) {
                    // The authority must match a FileProvider declared for the app; if this call
                    // throws, the catch logs it and null is returned without the file Uri
                    // fallback.
                    uri = FileProvider.getUriForFile(context,
                        context.packageName + ".sharefileprovider", file)
                }

                // Each non-empty package name gets read permission on the Uri; without a context
                // nothing is granted.
                for (packName in packNames) {
                    if (!TextUtils.isEmpty(packName) && context != null) {
                        context.grantUriPermission(
                            packName, uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
            }
            // Only reached with null on API 24 or later when context was null.
            if (uri == null) {
                //兼容
                uri = Uri.fromFile(file)
            }
            ShareLogzUtil.logD("uri=$uri")
        } catch (e: Exception) {
            ShareLogzUtil.logE(e)
        }
        MethodTracer.o(71922)
        return uri
    }
}
