package com.zentezo.walrus.pag.audio.exoplayer

import android.net.Uri

/**
 * The uri a media item of in-memory audio goes by: ExoPlayer needs one for each item, while the
 * bytes themselves come from the ByteArrayDataSource; the same bytes give the same uri.
 */
object UriByteDataHelper {

    @JvmStatic
    fun getUri(data: ByteArray): Uri {
        return Uri.parse("bytes://walrus/audio/" + Integer.toHexString(data.contentHashCode()) + "_" + data.size)
    }
}
