/*
 * Reads a media file's duration in milliseconds with MediaMetadataRetriever, returning 0 when the
 * file can't be opened, has no duration entry, or the entry isn't an integer.
 */
package com.zentezo.walrus.vap.utils

import android.media.MediaMetadataRetriever

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

object VapUtil {

    fun getDuration(file: File): Int {
        MethodTracer.i(59982)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val result = duration?.toInt() ?: 0
            MethodTracer.o(59982)
            return result
        } catch (e: Exception) {
            MethodTracer.o(59982)
            return 0
        } finally {
            // Release runs on every path, and its own failure is discarded.
            runCatching { retriever.release() }
        }
    }
}
