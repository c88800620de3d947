package com.zentezo.walrus.pag.audio

import android.net.Uri

/**
 * The uri the first ExoPlayer form of the PAG audio player ([WalrusExoPlayer]) gives a media item
 * of in-memory bytes; the same bytes give the same uri (as its successor
 * `exoplayer.UriByteDataHelper`).
 */
class UriByteDataHelper {
    fun getUri(data: ByteArray): Uri {
        return com.zentezo.walrus.pag.audio.exoplayer.UriByteDataHelper.getUri(data)
    }
}
