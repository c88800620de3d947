/*
 * Reports analytics events for the switch-audio-source dialog: a view event when it shows and a
 * click event for each of its two buttons. Each method builds a SpiderBuriedPointOption with a
 * fixed exclusive id and title, adds the current live id, and sends its JSON through
 * SpiderBuriedPointManager.
 */
package com.zentezo.zalnera.live.service.roomInfo

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

object LiveRoomInfoBuryPointUtil {

    /**
     * 切换音源弹窗
     */
    fun trackSwitchDialogShow() {
        SpiderBuriedPointManager.get().reportViewScreen(
                SpiderBuriedPointOption.Builder().apply {
                    setExclusiveId("VA2023102501")
                    setTitle("切换音源弹窗")
                    // The live id is read when the event is reported, so it names whichever room
                    // the player holds at that moment.
                    setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                }.jsonObject,
                true
        )
    }


    /**
     * 切换
     */
    fun trackSwitchConfirm() {
        SpiderBuriedPointManager.get().reportClick(
                SpiderBuriedPointOption.Builder().apply {
                    setExclusiveId("AC2023102505")
                    setElementName("切换")
                    // Same title as the show event, so both clicks are grouped under that dialog;
                    // only the id and element name differ.
                    setTitle("切换音源弹窗")
                    setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                }.jsonObject,
                true
        )
    }

    /**
     * 不切换
     */
    fun trackNoSwitch() {
        SpiderBuriedPointManager.get().reportClick(
                SpiderBuriedPointOption.Builder().apply {
                    setExclusiveId("AC2023102506")
                    setElementName("不切换")
                    setTitle("切换音源弹窗")
                    setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                }.jsonObject,
                true
        )
    }
}
