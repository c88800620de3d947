package fm.lizhi.ocean.conch.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.ocean.conch.protocol.bean.SongPlayInfo

/**
 * 获取单轨信息
 */
data class ResponseGetSongStructureList(

    // 来源
    @JvmField
    var sourceList: List<SongPlayInfo>?

) : Struct
