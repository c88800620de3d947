package com.zentezo.zalnera.livebusiness.kotlin.livetrend.cobub

/**
 * 埋点相关
 */
object LiveTrendCobub {

    // 直播关注 => 标题行
    object Title

    // 直播关注 => 直播间区域
    object Element

}
