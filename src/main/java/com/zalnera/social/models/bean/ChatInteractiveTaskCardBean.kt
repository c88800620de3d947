/*
 * Holds one task card parsed from the server: its index, endTime (compared with server time for
 * the deadline), description, rule page action and completion behaviour.
 */
package com.zalnera.social.models.bean

import com.dordalio.protocol.common.Prompt

data class ChatInteractiveTaskCardBean(
    val taskIndex: Int,
    val endTime: Long,
    val taskDes: String?,
    val rulePageAction: String?, // 跳转任务规则页action
    @ChatInteractiveTaskCompleteType val completeType: Int, // 任务完成操作，{@link ChatInteractiveTaskCompleteType}
    val completePrompt: Prompt?,
    val completeAction: String?,
    val toLiveId: Long = 0L
)
