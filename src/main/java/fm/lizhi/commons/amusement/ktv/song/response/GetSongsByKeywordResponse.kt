/*
 * Holds one page of keyword search results as a Struct: counts, page position, a next-page flag,
 * the song list, a prompt and a search id.
 */
package fm.lizhi.commons.amusement.ktv.song.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.song.bean.Song
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * hasNext is an Int flag rather than a Boolean, so compare it with 1.
 */
data class GetSongsByKeywordResponse(
    @JvmField
    var total: Int?,
        @JvmField
        var pageNum: Int?,
        @JvmField
        var pageSize: Int?,
        /**
     * 是否有下一页（0无，1有）
     */
    @JvmField
    var hasNext: Int?,
    @JvmField
    var songList: List<Song>?,
    @JvmField
    var prompt: Prompt?,
        /**
     * 本次搜索id
     */
    @JvmField
    var performanceId: String?,
    ) : Struct
