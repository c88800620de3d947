package fm.lizhi.ocean.conch.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 歌词url
 *
 */
data class Lyric(
    /**
     * 文件类型
     *
     */
    @JvmField
    var type: String?,

    /**
     * 文件地址url
     *
     */
    @JvmField
    var url: String?
) : Struct
