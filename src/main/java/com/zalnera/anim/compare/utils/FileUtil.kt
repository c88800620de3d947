package com.zalnera.anim.compare.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * Overwrites pathTarget. If a read or write throws, neither stream is closed.
     */
    fun copyAssetToFile(context: Context, fileName: String, pathTarget: String) {
        val inputStream = context.assets.open(fileName)
        val outputFile = File(pathTarget)
        val outputStream = FileOutputStream(outputFile)
        val buffer = ByteArray(1024)
        var length = inputStream.read(buffer)
        while (length != -1) {
            outputStream.write(buffer, 0, length)
            length = inputStream.read(buffer)
        }
        outputStream.close()
        inputStream.close()
    }

    /**
     * Returns true for a directory as well as a file.
     */
    fun fileExists(file: String) = File(file).exists()
}
