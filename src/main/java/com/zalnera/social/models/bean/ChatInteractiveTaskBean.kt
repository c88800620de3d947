/*
 * Turns a possibly null interactive-task response into a chat task bean and decides whether its
 * task card should be shown. parseFrom fills in defaults for missing numbers, builds the card from
 * taskInfo and copies each award in order. isAllTaskCompleted treats a missing card as all tasks
 * done. checkShowEnable weighs role, completion, the award list and the card's endTime against the
 * current server time.
 */
package com.zalnera.social.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.response.ResponseGetInteractTaskInfo
import com.zalnera.common.utils.LaunchTimer

data class ChatInteractiveTaskBean(
    val targetUserId: String,
    val role: Int,   // 用户身份
    val taskInfo: ChatInteractiveTaskCardBean? = null,   // 任务信息
    val awards: List<ChatInteractTaskAwardBean>? = null,   // 奖励信息
) {
    companion object {
        const val ROLE_USER = 1
        const val ROLE_ANCHOR = 2
        /**
         * A null response gives role 1 (ROLE_USER) with no card and no awards, so
         * isAllTaskCompleted is true and checkShowEnable returns false.
         */
        fun parseFrom(targetUserId: String, data: ResponseGetInteractTaskInfo?): ChatInteractiveTaskBean {
            MethodTracer.i(26262)
            return ChatInteractiveTaskBean(
                targetUserId,
                data?.role ?: 1,
                data?.taskInfo?.let {
                    ChatInteractiveTaskCardBean(
                        it.taskIndex ?: 0,
                        it.endTime ?: 0,
                        it.taskDes,
                        it.rulePageAction,
                        it.completeType ?: ChatInteractiveTaskCompleteType.NONE,
                        it.completePrompt,
                        it.completeAction,
                        it.toLiveId ?: 0L
                    )
                },
                data?.awards?.let { list ->
                    ArrayList<ChatInteractTaskAwardBean>(list.size).apply {
                        // Keeps the response order; an empty award list stays an empty list rather
                        // than null, and checkShowEnable treats both the same.
                        for (item in list) {
                            add(
                                ChatInteractTaskAwardBean(
                                    item.icon,
                                    item.name,
                                    item.awardDes,
                                    item.buttonText,
                                    item.clickType ?: 1,
                                    item.clickAction,
                                    item.clickPrompt,
                                    item.countDes,
                                    item.toLiveId ?: 0L,
                                    item.selectProductId ?: 0L
                                )
                            )
                        }
                    }
                }
            ).apply {
                MethodTracer.o(26262)
            }
        }
    }

    // 没有任务信息即视为所有任务已完成
    fun isAllTaskCompleted(): Boolean {
        return taskInfo == null
    }

    fun checkShowEnable(): Boolean {
        MethodTracer.i(26263)
        // With no card, endTime counts as 0, so this is true whenever server time is positive;
        // e.g. endTime 1000 and server time 1500 give true.
        val isOverDeadLine = (taskInfo?.endTime ?: 0L) < LaunchTimer.getCurrentServerTime()
        // Any role other than ROLE_ANCHOR reaches the later branches; a finished non-anchor is
        // shown only if at least one award exists, and an unfinished one only before endTime.
        val result = if (role == ROLE_ANCHOR && (isAllTaskCompleted() || isOverDeadLine)) { // 主播所有任务已经完成，或者超过截止时间
            false
        } else if (isAllTaskCompleted() && (awards == null || awards.isEmpty())) {//    用户所有任务已经完成，但是没有奖励，不显示
            false
        } else if (!isAllTaskCompleted() && isOverDeadLine) {//    用户任务未完成且超过截止时间，不显示
            false
        } else {
            true
        }
        MethodTracer.o(26263)
        return result
    }
}
