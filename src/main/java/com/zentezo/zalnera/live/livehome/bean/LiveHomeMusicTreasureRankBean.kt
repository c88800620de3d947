/*
 * Pairs one treasure-song entry's music with its rank, which defaults to 0.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zalnera.base.model.beans.MusicBean

class LiveHomeMusicTreasureRankBean {

    //宝藏歌榜
    var workMusic: MusicBean?=null
    var rank:Int = 0
}
