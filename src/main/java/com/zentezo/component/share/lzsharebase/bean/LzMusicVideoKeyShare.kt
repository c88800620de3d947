package com.zentezo.component.share.lzsharebase.bean

/** A music video share: the song and its album details. */
open class LzMusicVideoKeyShare : LzBaseKeyShare() {
    var musicUrl: String? = null
    var musicDataUrl: String? = null
    var albumName: String? = null
    var singerName: String? = null
    var duration: Int = 0
    var songLyric: String? = null
    var hdAlbumThumbFilePath: String? = null
    var musicGenre: String? = null
    var issueDate: Long = 0L
    var identification: String? = null
}
