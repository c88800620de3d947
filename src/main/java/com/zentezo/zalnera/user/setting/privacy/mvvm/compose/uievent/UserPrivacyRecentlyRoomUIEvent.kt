/*
 * A closed set of events: jump to a live by its id, or signal a refresh ending.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uievent

sealed interface UserPrivacyRecentlyRoomUIEvent {
    data class JumpToLiveEvent(val liveId: Long) : UserPrivacyRecentlyRoomUIEvent
    data class RefreshFinishEvent(val finishRefresh: Boolean) : UserPrivacyRecentlyRoomUIEvent
}
