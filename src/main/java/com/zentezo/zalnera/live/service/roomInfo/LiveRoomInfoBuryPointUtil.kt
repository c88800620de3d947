package com.zentezo.zalnera.live.service.roomInfo

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

object LiveRoomInfoBuryPointUtil {

    /**
     * 切换音源弹窗
     */
    fun trackSwitchDialogShow() {
        // The dialog exposure is reported through q while the two button clicks use b; the same
        // page title ties all three events together.
        SpiderBuriedPointManager.get().reportViewScreen(
                SpiderBuriedPointOption.Builder().apply {
                    h("VA2023102501")
                    q("切换音源弹窗")
                    // Every event records the current player state as a string, so it reflects the
                    // moment of the call, not the moment the dialog opened.
                    k(LivePlayerHelper.h().i().toString())
                }.a(),
                true
        )
    }


    /**
     * 切换
     */
    fun trackSwitchConfirm() {
        SpiderBuriedPointManager.get().reportClick(
                SpiderBuriedPointOption.Builder().apply {
                    // The confirm and decline events share the page title and differ only in event
                    // id and button text.
                    h("AC2023102505")
                    g("切换")
                    q("切换音源弹窗")
                    k(LivePlayerHelper.h().i().toString())
                }.a(),
                true
        )
    }

    /**
     * 不切换
     */
    fun trackNoSwitch() {
        SpiderBuriedPointManager.get().reportClick(
                SpiderBuriedPointOption.Builder().apply {
                    h("AC2023102506")
                    g("不切换")
                    q("切换音源弹窗")
                    k(LivePlayerHelper.h().i().toString())
                }.a(),
                true
        )
    }
}
