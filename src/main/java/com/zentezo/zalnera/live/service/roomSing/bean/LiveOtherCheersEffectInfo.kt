/*
 * Pairs an optional image string with a cheer count and adds no logic.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

data class LiveOtherCheersEffectInfo(
    var image: String?,
    var count: Int //输出欢呼值
) {

}
