package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 播放地址信息
 *
 *
 */
data class PlayUrl(
    @JvmField
    var fileType: String?,
    
    @JvmField
    var url: String?,
    
    @JvmField
    var expire: String?,
) : Struct
