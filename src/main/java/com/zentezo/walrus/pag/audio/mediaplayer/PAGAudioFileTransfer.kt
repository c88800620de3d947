/*
 * Writes a ByteBuffer's remaining bytes to a file, and returns false for a null buffer or any
 * caught exception.
 */
package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.walrus.common.utils.WalrusLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object PAGAudioFileTransfer {

    // 此处手写将ByteBuffer转成File供mediaplayer使用的方法
    fun saveToFile(bytes: ByteBuffer?, file: File): Boolean {
        if (null == bytes) {
            return false
        }
        try {
            // Reads the remaining() bytes from the current position.
            val buffer = ByteArray(bytes.remaining())
            bytes.get(buffer)
            // Sets limit to the old position and position to 0; for example, position 0 and limit
            // 10 reads 10 bytes, then flip leaves position 0 and limit 10.
            bytes.flip()
            val outStream = BufferedOutputStream(FileOutputStream(file))
            outStream.use { it.write(buffer) }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            WalrusLog.i(this, "saveToFile Exception." + e.message)
        }
        return false
    }

}
