/*
 * Stores each song's resource record as JSON through StorageHelper under its song ID, reads it
 * back, deletes records, and checks whether the audio and lyric files a record names exist on
 * disk. One shared Gson instance does the serializing. Save and load catch and log exceptions
 * rather than throwing. Every public method wraps its work in MethodTracer entry and exit calls
 * with its own number, and each early return makes the exit call first.
 */
package com.zentezo.bizarch.conch.manager

import com.google.gson.Gson
import com.zentezo.bizarch.conch.constants.LyricType
import com.zentezo.bizarch.conch.helper.StorageHelper
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

class MetaDataManager {

    private val TAG = "MetaDataManager"
    private val gson = Gson()

    /**
     * Kept as one JSON string per songID; accomp and lyrics may be absent, and the existence
     * checks below count a missing part as not present.
     */
    data class SongResourceMetadata(
        val songID: String,
        val songName: String,
        val validationCode: String,
        val accomp: AudioResourceInfo? = null,
        val lyrics: List<LyricResourceInfo>? = null,
        val version: String = "1.0.0"
    )

    data class AudioResourceInfo(
        val downloadURL: String,
        val encryptedFilePath: String,
        val decryptedFilePath: String? = null
    )

    data class LyricResourceInfo(
        val type: LyricType,
        val downloadURL: String,
        val filePath: String
    )

    fun saveMetadata(metadata: SongResourceMetadata) {
        MethodTracer.i(28281)
        try {
            val json = gson.toJson(metadata)
            StorageHelper.saveMetadata(metadata.songID, json)
            logI(TAG, "saveMetadata: songID=${metadata.songID}, version=${metadata.version}")
        } catch (e: Exception) {
            logE(TAG, "saveMetadata: failed", e)
        }
        MethodTracer.o(28281)
    }

    /**
     * Returns null both when nothing is stored for the ID and when reading or parsing throws; the
     * finally block makes the tracer exit call on every path.
     */
    fun getMetadata(songID: String): SongResourceMetadata? {
        MethodTracer.i(28282)
        return try {
            val json = StorageHelper.getMetadata(songID)
            if (json != null) {
                gson.fromJson(json, SongResourceMetadata::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            logE(TAG, "getMetadata: failed", e)
            null
        } finally {
            MethodTracer.o(28282)
        }
    }

    fun deleteMetadata(songID: String) {
        MethodTracer.i(28283)
        StorageHelper.deleteMetadata(songID)
        logI(TAG, "deleteMetadata: songID=$songID")
        MethodTracer.o(28283)
    }

    fun getAllSongIDs(): Set<String> {
        MethodTracer.i(28284)
        val all = StorageHelper.getAllSongIDs()
        MethodTracer.o(28284)
        return all
    }

    /**
     * Deletes entries one at a time through deleteMetadata, so an exception part-way leaves the
     * earlier deletions in place and returns false.
     */
    fun deleteAllMetadata(): Boolean {
        MethodTracer.i(28285)
        return try {
            val allSongIDs = getAllSongIDs()
            allSongIDs.forEach { deleteMetadata(it) }
            logI(TAG, "deleteAllMetadata: deleted ${allSongIDs.size} metadata entries")
            true
        } catch (e: Exception) {
            logE(TAG, "deleteAllMetadata: failed", e)
            false
        } finally {
            MethodTracer.o(28285)
        }
    }

    /**
     * A null path and a path that names a directory both give false.
     */
    fun isFileExists(filePath: String?): Boolean {
        MethodTracer.i(28286)
        if (filePath == null) {
            MethodTracer.o(28286)
            return false
        }
        val file = File(filePath)
        val exists = file.exists() && file.isFile
        MethodTracer.o(28286)
        return exists
    }

    fun isAudioResourceExists(metadata: SongResourceMetadata): Boolean {
        MethodTracer.i(28287)
        // Only the encrypted path is checked, and decryptedFilePath is ignored; a record with no
        // accomp gives false.
        val exists = metadata.accomp?.encryptedFilePath?.let { isFileExists(it) } ?: false
        MethodTracer.o(28287)
        return exists
    }

    // With a type, any lyric of that type on disk is enough; without one, every lyric file must exist.
    fun isLyricResourceExists(
        metadata: SongResourceMetadata,
        type: LyricType? = null
    ): Boolean {
        MethodTracer.i(28288)
        // A null lyrics list counts as missing even when a type is given, but an empty list with
        // no type gives true, since all() over no items is true.
        val lyrics = metadata.lyrics ?: run {
            MethodTracer.o(28288)
            return false
        }

        val result = if (type != null) {
            lyrics.any { it.type == type && isFileExists(it.filePath) }
        } else {
            lyrics.all { isFileExists(it.filePath) }
        }
        MethodTracer.o(28288)
        return result
    }
}
