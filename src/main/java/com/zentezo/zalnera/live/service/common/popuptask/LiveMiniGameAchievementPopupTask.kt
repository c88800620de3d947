/*
 * Defines a popup task for the mini-game achievement that has priority level 14 and can be
 * cancelled, and passes liveId, action and params unchanged to LiveWebPopupTask.
 */
package com.zentezo.zalnera.live.service.common.popuptask

class LiveMiniGameAchievementPopupTask(
    liveId: Long?,
    action: String,
    params: Map<String, Any>? = null
) : LiveWebPopupTask(liveId, action, params) {

    init {
        priority = LivePopupPriority.priorityLevel14
        isCancelable = true
    }
}
