/*
 * Picks the conversation stream matching an update's scene and forwards its values into the given
 * collector, suspending until that stream completes.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.manager.setting.UserSettingManager
import com.zalnera.social.biz.chat.models.bean.ConversationForUpdate

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 根据会话场景类型选择实际要发射的会话 Flow。
 */
internal suspend fun ConversationViewModel.flatMapLatestConversations(
    collector: FlowCollector<Any?>,
    update: ConversationForUpdate
) {
    MethodTracer.i(23615)
    // Scenes are matched by ConversationSceneType ordinal, so reordering that enum changes which
    // branch an update takes.
    when (update.conScene) {
        ConversationSceneType.Normal.ordinal -> {
            // distinctUntilChanged stops consecutive equal emissions from reaching the collector.
            repository.observeMainConversations().distinctUntilChanged().collect(collector)
        }

        ConversationSceneType.Stranger.ordinal -> {
            // When the user setting packs stranger messages, the repository is observed for the
            // single listed type; otherwise the view model's own stranger flow is used.
            if (UserSettingManager.get().isStrangerMessagePacked()) {
                repository.observeConversations(listOf(7))
                    .distinctUntilChanged()
                    .collect(collector)
            } else {
                strangerConversationsFlow().collect(collector)
            }
        }

        else -> {
            fallbackConversationsFlow().collect(collector)
        }
    }
    MethodTracer.o(23615)
}
