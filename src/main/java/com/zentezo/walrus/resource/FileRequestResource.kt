/*
 * Turns a File into its file-scheme URI string, either through the provider's load or by a direct
 * resolveFileUri call.
 */
package com.zentezo.walrus.resource

import android.content.Context
import android.net.Uri
import java.io.File

class FileRequestResource : RequestResourceProvider<File> {
    override fun load(context: Context, source: File): String? {
        return resolveFileUri(context, source)
    }

    fun resolveFileUri(context: Context, source: File): String {
        return Uri.fromFile(source).toString()
    }
}
