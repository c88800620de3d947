package com.dordalio.protocol.account.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 歌单信息.
 *
 */
data class Playlist(

    /**
     * 歌单ID.
     */
    @JvmField var playlistId: Long?,

    /**
     * 封面地址.
     */
    @JvmField var imgUrl: String?,

    /**
     * 封面长宽比.
     */
    @JvmField var aspectRatio: Double?,


    /**
     * 排序序号.
     */
    @JvmField var orderNum: Int?

) : Struct
