package fm.lizhi.ocean.conch.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取单轨信息
 */
data class RequestGetSongStructureList(
    // id列表
    @JvmField
    var idList : List<String>,

    // id类型
    @JvmField
    var idType: String
): Struct
