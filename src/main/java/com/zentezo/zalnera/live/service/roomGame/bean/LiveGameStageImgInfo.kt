/*
 * Holds one optional image address for a game stage display.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

data class LiveGameStageImgInfo(
    var imgUrl: String? = null, //图片地址
)
