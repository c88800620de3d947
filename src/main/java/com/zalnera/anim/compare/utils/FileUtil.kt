/*
 * Copies a bundled asset to a file path in 1 KB chunks, and checks whether a path exists.
 */
package com.zalnera.anim.compare.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * Overwrites pathTarget. Both streams are closed even if a read or write throws.
     */
    fun copyAssetToFile(context: Context, fileName: String, pathTarget: String) {
        context.assets.open(fileName).use { inputStream ->
            val outputFile = File(pathTarget)
            FileOutputStream(outputFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var length = inputStream.read(buffer)
                while (length != -1) {
                    // Only the bytes actually read are written, since the last chunk can be
                    // shorter than 1024.
                    outputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
            }
        }
    }

    /**
     * True for directories too, not only regular files.
     */
    fun fileExists(file: String) = File(file).exists()
}
