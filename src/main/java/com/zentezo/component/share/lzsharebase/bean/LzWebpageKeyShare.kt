package com.zentezo.component.share.lzsharebase.bean

/** A web page share. */
open class LzWebpageKeyShare : LzBaseKeyShare() {
    var webpageUrl: String? = null
}
