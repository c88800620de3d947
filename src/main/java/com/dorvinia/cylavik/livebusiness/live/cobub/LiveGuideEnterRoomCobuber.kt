/*
 * Reports analytics events for the room-entry guide dialog through Cobuber: one when the dialog is
 * shown and one for entering the room.
 */
package com.dorvinia.cylavik.livebusiness.live.cobub

import com.zalnera.common.cobub.Cobuber

/**
 * 直播间进房引导上报
 */
object LiveGuideEnterRoomCobuber {

    fun trackGuideDialogShow(gender: String, liveId: String) {
        Cobuber.reportEvent(
            elementId = "VS2023032801",
            elementContent = "进房引导弹窗",
            gender = gender,
            liveId = liveId,
            event_type = 1
        )
    }
    /**
     * A null gender, liveId or element name is sent as an empty string; the track name and event
     * type are fixed.
     */
    fun trackEnterRoom(exclusiveId: String, gender: String?, liveId: String?, elementName: String?) {
        Cobuber.reportElementEvent(
            exclusiveId = exclusiveId,
            elementName = elementName?:"",
            gender = gender?:"",
            liveId = liveId?:"",
            trackName = "进房引导弹窗",
            event_type = 1
        )
    }
}
