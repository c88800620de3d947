/*
 * Holds a game resource's icon and count as mutable nullable fields.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * <p> 直播间游戏资源信息 </p>
 */
class LivePalacePropInfo {
    var icon: String? = null
    var count: Int? = 0
}
