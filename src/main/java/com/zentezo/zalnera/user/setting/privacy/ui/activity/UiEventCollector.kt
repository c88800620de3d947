/*
 * Turns UI events from the recently entered rooms screen into actions on the activity. A
 * refresh-finished event stops the refresh on the layout held in the shared state. A jump event
 * first resets the live home report with source "recent_room" and the room id under "tgtUid", then
 * opens the live studio for that id.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import androidx.compose.runtime.MutableState

import com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uievent.UserPrivacyRecentlyRoomUIEvent
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the layout through the MutableState each time an event arrives, so a layout stored after
 * construction is still used; while it is null, refresh-finished events do nothing.
 */
internal class UiEventCollector(private val state: MutableState<SmartRefreshLayout?>, private val activity: UserPrivacyRecentlyEnterRoomComposeActivity) :
    FlowCollector<UserPrivacyRecentlyRoomUIEvent> {
    suspend fun handleEvent(value: UserPrivacyRecentlyRoomUIEvent) {
        when (value) {
            is UserPrivacyRecentlyRoomUIEvent.RefreshFinishEvent -> {
                state.value?.finishRefresh()
            }

            is UserPrivacyRecentlyRoomUIEvent.JumpToLiveEvent -> {
                // Mark the live home report source before opening the room
                ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                    "", "recent_room",
                    LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(0, mapOf("tgtUid" to value.liveId.toString()))
                )
                ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(activity, value.liveId)
            }
        }
    }

    /**
     * Forwards every collected event to handleEvent, so passing this collector to collect() drives
     * it.
     */
    override suspend fun emit(value: UserPrivacyRecentlyRoomUIEvent) {
        handleEvent(value)
    }
}
