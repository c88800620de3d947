/*
 * Shows a gift reply bubble on the seat of each target user after a fixed 3 s wait. One child
 * coroutine per target runs executeAnimation. It adds a random stagger only when there are several
 * targets, checks the view, the room mode and the seat, then moves to the main thread to swap the
 * greeting bubble for the reply bubble. The function returns only after every child has finished.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 触发送礼回复气泡
 *
 * 延迟 3s 后，找到每个目标用户所在的座位，
 * 在该座位上展示送礼回复气泡
 *
 * @param targetUserIds      目标用户 ID 列表
 */
internal suspend fun LiveSayHiViewModel.showGainGiftReplyBubble(targetUserIds: List<Long>) {
    MethodTracer.i(15697)
    // The wait runs once for the whole batch, before any per-target delay.
    delay(3000)
    // 当前直播间 ID
    val liveId = LivePlayerHelper.getInstance().getLiveId()

    // 定义统一的动画执行逻辑
    suspend fun executeAnimation(targetUserId: Long) {
        MethodTracer.i(15693)
        if (targetUserIds.size > 1) {
            // 多个目标用户时，每个人随机延迟 0 ~ 10 秒
            val delayMillis = Random.nextLong(10000)
            delay(delayMillis)
        }

        // 状态校验与座位寻找
        if (this.dependView == null) {
            MethodTracer.o(15693)
            return
        }
        val isEntertainmentOrSing = LiveModeManager.isEntertainment() || LiveModeManager.isSing()
        if (!isEntertainmentOrSing) {
            MethodTracer.o(15693)
            return
        }
        // A negative position means the target has no seat, so that target is skipped and the
        // reply setting is left untouched.
        val position = findTargetSeatUser(liveId, targetUserId)
        if (position < 0) {
            MethodTracer.o(15693)
            return
        }

        // This is reached only after every check passes, so the reply is disabled only when a
        // bubble is about to be shown.
        LiveMmKvUtils.disableSendGiftReply()

        // 切换到主线程执行 UI 操作
        val dispatcher = Dispatchers.Main
        withContext(dispatcher) {
            MethodTracer.i(15689)
            // 移除打招呼气泡
            removeSayHiBubble()
            // 展示送礼回复气泡
            attachBubbleToSeat(position, effect = gainGiftReplyBubbleEffect())
            MethodTracer.o(15689)
        }
        MethodTracer.o(15693)
    }

    // 遍历执行动画
    coroutineScope {
        for (targetUserId in targetUserIds) {
            launch { executeAnimation(targetUserId) }
        }
    }
    MethodTracer.o(15697)
}
