package com.zentezo.component.share.lzsharebase.bean

import android.graphics.Bitmap

/**
 * The platform-neutral share message ("key share"): each platform's builder turns it into its own
 * request. scene is a WeChat scene code (-1: not set); thumbPath/thumbBitmap give the thumbnail.
 */
open class LzBaseKeyShare {
    var title: String? = null
    var text: String? = null
    var targetUrl: String? = null
    var imageUrl: String? = null
    var scene: Int = -1
    var thumbPath: String? = null
    var thumbBitmap: Bitmap? = null

    override fun toString(): String {
        return "${javaClass.simpleName}(title=$title, text=$text, targetUrl=$targetUrl, imageUrl=$imageUrl, scene=$scene)"
    }
}
