package com.zentezo.zalnera.live.livehome.bean

/**
 * desc   直播老歌大厅 唱佬，大牌模块bean
 */
class LiveHomeMusicRankBean {

    //唱佬榜
    var musicSingerRank: MutableList<LiveHomeMusicSingerRankBean>? = null

    //大牌榜
    var musicBrandInfos: MutableList<String>? = null

    //宝藏歌榜
    var musicTreasureRank: MutableList<LiveHomeMusicTreasureRankBean>? = null

    //唱佬榜更多固定地址
    var musicSingerAction: String? = ""

    //大牌榜更多固定地址
    var musicBrandAction: String?  =""

}
