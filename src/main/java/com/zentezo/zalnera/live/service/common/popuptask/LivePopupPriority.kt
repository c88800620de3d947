package com.zentezo.zalnera.live.service.common.popuptask

/**
 * 统一延迟弹窗的优先级
 */
object LivePopupPriority {
    /**
     * Levels are consecutive from 2 up to 16; priorityLevel5 is 2 + 3 = 5.
     */
    val priorityLevel2 = 1 + 1
    val priorityLevel3 = priorityLevel2 + 1
    val priorityLevel4 = priorityLevel2 + 2
    val priorityLevel5 = priorityLevel2 + 3
    val priorityLevel6 = priorityLevel2 + 4
    val priorityLevel7 = priorityLevel2 + 5
    val priorityLevel8 = priorityLevel2 + 6
    val priorityLevel9 = priorityLevel2 + 7
    val priorityLevel10 = priorityLevel2 + 8
    val priorityLevel11 = priorityLevel2 + 9
    val priorityLevel12 = priorityLevel2 + 10
    val priorityLevel13 = priorityLevel2 + 11
    val priorityLevel14 = priorityLevel2 + 12
    val priorityLevel15 = priorityLevel2 + 13
    // 当前最后一级优先级
    private var lastPriority = priorityLevel2 + 14
    val priorityLevel16 = lastPriority

    /**
     * The room screen's own popups (a gift panel or the entry delay it queues, a web popup of its
     * start action). A smaller value shows first: high is the first level, normal the last (guess:
     * no caller names the levels they stand for).
     */
    val highPriority = priorityLevel2
    val normalPriority = priorityLevel16

}
