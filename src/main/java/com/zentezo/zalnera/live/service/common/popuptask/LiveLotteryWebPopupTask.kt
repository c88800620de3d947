/*
 * A lottery popup that reuses LiveWebPopupTask's display and condition check unchanged, keyed by
 * live ID, action and params.
 */
package com.zentezo.zalnera.live.service.common.popuptask

/**
 * 直播间抽奖气泡提示任务
 *
 * @see [com.zentezo.zalnera.live.service.common.popuptask.LiveWebPopupTask]
 */
class LiveLotteryWebPopupTask(liveId: Long?, action: String?, params: Map<String, Any>? = null) :
    LiveWebPopupTask(liveId, action, params) {
    override fun isConditionMet(): Boolean {
        return super.isConditionMet()
    }
}
