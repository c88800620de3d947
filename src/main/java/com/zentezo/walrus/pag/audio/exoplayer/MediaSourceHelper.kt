/*
 * Wraps an audio ByteBuffer as an ExoPlayer ProgressiveMediaSource. getMediaSource copies the
 * buffer into a byte array, opens a ByteArrayDataSource over that copy and builds the source from
 * a uri derived from the same bytes; null input or any exception yields null.
 */
package com.zentezo.walrus.pag.audio.exoplayer

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.zentezo.walrus.common.utils.WalrusLog
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * 创建媒体源
 *
 */
class MediaSourceHelper {

    companion object {

        @JvmStatic
        fun getMediaSource(bytes: ByteBuffer?): MediaSource? {
            if (bytes == null) return null
            try {
                // Copies the remaining() bytes from the current position.
                val data = ByteArray(bytes.remaining())
                bytes.get(data)
                (bytes as Buffer).flip()
                val dataSource = ByteArrayDataSource(data)
                val uri = UriByteDataHelper.getUri(data)
                dataSource.open(DataSpec(uri))
                // This is the MediaSource representing the media to be played.
                val audioSource = ProgressiveMediaSource.Factory(DataSource.Factory {
                    dataSource
                }).createMediaSource(MediaItem.fromUri(uri))
                return audioSource
            } catch (e: Exception) {
                WalrusLog.d(this, "getMediaSource 解析音频异常. e=${e.message}")
                e.printStackTrace()
                return null
            }
        }
    }
}
