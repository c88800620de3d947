package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.walrus.common.utils.WalrusLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object PAGAudioFileTransfer {

    // 此处手写将ByteBuffer转成File供mediaplayer使用的方法
    fun saveToFile(bytes: ByteBuffer?, file: File): Boolean {
        // A null buffer gives false without touching the file.
        if (null == bytes) {
            return false
        }
        try {
            // Reads the whole capacity from the current position, so a buffer whose position is
            // not zero throws and returns false.
            val buffer = ByteArray(bytes.capacity())
            bytes.get(buffer)
            // Flip makes the buffer readable again from the start.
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
