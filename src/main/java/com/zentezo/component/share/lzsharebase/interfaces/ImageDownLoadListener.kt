package com.zentezo.component.share.lzsharebase.interfaces

import android.graphics.Bitmap

/**
 * Result of fetching a share image.
 */
interface ImageDownLoadListener {
    fun onResourceReady(url: String?, bitmap: Bitmap?)

    fun onException(url: String?, ex: Exception?)
}
