/*
 * Holds mutable per-seat assistance state: a progress bar width, an atomic running total, and a
 * thread-safe deque of user update effects.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceUserUpdateEffect
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * <p>
 * 座位助攻数据信息
 */
class LivePalaceSeatAssistance {
    var currentLocalNum = -1//当前进度条宽度值
    /**
     * AtomicInteger lets several threads add to this total without locking.
     */
    var localTotalCount = AtomicInteger(0)//本地累计助攻值 （控制进度条）
    //外界可调整用户加成效果队列
    var avatorUpdateEffects =
        LinkedBlockingDeque<LivePalaceUserUpdateEffect>()
}
