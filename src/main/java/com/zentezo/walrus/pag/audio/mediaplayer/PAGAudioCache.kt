package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.walrus.WalrusAnimManager
import java.io.File
import java.security.MessageDigest
import org.libpag.PAGFile

/**
 * Where the audio of a PAG file is kept for MediaPlayer, which plays from a path: one file per PAG
 * in `pag_audio` under the walrus effect directory, named by the md5 of the PAG's path (of its audio
 * bytes for a PAG loaded from memory, which has no path). The audio is written once and later plays
 * of the same PAG reuse it.
 */
internal class PAGAudioCache {

    private val dir: File
        get() = File(WalrusAnimManager.config.cacheDir, "pag_audio")

    /** The kept audio of this PAG, or null if none was written yet. */
    fun getCacheFile(pagFile: PAGFile): File? {
        val file = fileFor(pagFile) ?: return null
        return if (file.isFile && file.length() > 0) file else null
    }

    /** The file to write this PAG's audio to (its folder made). */
    fun generateCacheFile(pagFile: PAGFile): File {
        val folder = dir
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return fileFor(pagFile) ?: File(folder, "pag_audio_empty")
    }

    private fun fileFor(pagFile: PAGFile): File? {
        val path = pagFile.path()
        val digest = MessageDigest.getInstance("MD5")
        if (!path.isNullOrEmpty()) {
            digest.update(path.toByteArray())
        } else {
            // Read through a duplicate, so the buffer's own position stays where the writer expects.
            val bytes = pagFile.audioBytes()?.duplicate() ?: return null
            bytes.rewind()
            digest.update(bytes)
        }
        val name = digest.digest().joinToString("") { "%02x".format(it) }
        return File(dir, name)
    }
}
