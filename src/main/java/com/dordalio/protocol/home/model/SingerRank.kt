package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image
import com.dordalio.protocol.user.model.SimpleUser

/**
 * 歌手排名
 */
data class SingerRank(
    @JvmField var rank: Int?,                    //排名
    @JvmField var brand: String?,               //榜单所属国家
    @JvmField var singerLabel: Image?,   //歌手标签
    @JvmField var singerInfo: SimpleUser?,            //歌手信息
    @JvmField var singerLiveId: Long?                  //歌手直播间ID
) : Struct
