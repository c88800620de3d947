/*
 * Builds a ConversationForUpdate and passes the scene type as its ordinal, so reordering
 * ConversationSceneType changes that number.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.social.biz.chat.models.bean.ConversationForUpdate

private fun conversationForUpdateOf(
    type: ConversationSceneType,
    targetId: Long,
    isTop: Boolean
): ConversationForUpdate = ConversationForUpdate(
    type.ordinal,
    targetId,
    isTop
)
