package com.zentezo.component.share.lzsharebase.bean

/** A music share: musicUrl is the page or stream of the song. */
open class LzMusicKeyShare : LzBaseKeyShare() {
    var musicUrl: String? = null
}
