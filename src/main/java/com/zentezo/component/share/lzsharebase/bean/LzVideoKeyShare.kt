package com.zentezo.component.share.lzsharebase.bean

/** A video share. */
open class LzVideoKeyShare : LzBaseKeyShare() {
    var videoUrl: String? = null
}
