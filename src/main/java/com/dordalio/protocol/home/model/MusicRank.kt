package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork

/**
 * 音乐热度排名
 */
data class MusicRank(
    @JvmField var rank: Int?, // 排名
    @JvmField var musicInfo: UserMusicWork?// 用户音乐信息
) : Struct
