/*
 * Builds the singing stage effect config from the room protocol struct and nests the cheer gift
 * config parsed by LiveCheersGiftConfig.parseFrom.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.zentezo.zalnera.ZalneRaBusiness

//演唱舞台效果配置
data class LiveSingStageConfig(
    var cheerGiftConfig: LiveCheersGiftConfig ,//欢呼礼物配置
    var stageBgUrl:String?, //演唱背景地址
    val stageBgType:Int ,//背景类型(1:图片 2:svga)
    var totalCheerProgress: Int //欢呼总值
) {
    companion object{

        /**
         * These constants are the codes for stageBgType, so 1 means an image and 2 means an SVGA
         * animation.
         */
        const val BG_TYPE_IMG = 1  //背景是图片
        const val BG_TYPE_SVGA = 2  //背景是svga

        @JvmStatic
        fun parseFrom(singRoomConfig: ZalneRaBusiness.structSingRoomConfig):LiveSingStageConfig{
            return LiveSingStageConfig(
                LiveCheersGiftConfig.parseFrom(singRoomConfig.cheerGiftConfig),
                singRoomConfig.stageBgUrl,
                singRoomConfig.stageBgType,
                singRoomConfig.totalCheerProgress
            )
        }
    }

}
