package fm.lizhi.ocean.conch.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 播放地址
 *
 */
data class PlayUrl(

    /**
     * 文件类型
     *
     */
    @JvmField
    var fileType: String?,

    /**
     * 地址
     *
     */
    @JvmField
    var url: String?,

    /**
     * 过期时间
     *
     */
    @JvmField
    var expire: String?
) : Struct
