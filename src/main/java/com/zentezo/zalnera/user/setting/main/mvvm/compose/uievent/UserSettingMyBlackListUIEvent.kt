/*
 * Defines the events the blocklist screen can send: a refresh or load-more request that carries
 * whether it is a refresh and whether the last page was reached, opening a user's profile, and
 * removing a user from the blocklist by ID.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.compose.uievent

import androidx.compose.runtime.internal.StabilityInferred

sealed interface UserSettingMyBlackListUIEvent {
    @StabilityInferred(parameters = 1)
    data class RefreshOrLoadMore(
        val isRefresh: Boolean,
        val isLastPage: Boolean
    ) : UserSettingMyBlackListUIEvent

    /**
     * 前往用户资料页 事件。
     *
     * @param userId 用户ID
     */
    @StabilityInferred(parameters = 1)
    data class JumpUserProfilePage(val userId: Long) : UserSettingMyBlackListUIEvent

    /**
     * 取消拉黑 事件。
     *
     * @param userId 用户ID
     */
    @StabilityInferred(parameters = 1)
    data class CancelBlackList(val userId: Long) : UserSettingMyBlackListUIEvent

}
