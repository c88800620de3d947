package com.zentezo.zalnera.live.livehome.bean.immersive

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

/**
 * 直播首页房间的辅助数据
 */
class LiveHomeAssistData(
    override val liveId: Long,
    // 房间背景信息
    val roomBgInfo: CommonEffectInfo?,
    val funSwitch: LiveFunSwitch?,
) : BaseLiveHomeData {
    // 数据返回时间戳
    var resTimestamp: Long = 0
}
