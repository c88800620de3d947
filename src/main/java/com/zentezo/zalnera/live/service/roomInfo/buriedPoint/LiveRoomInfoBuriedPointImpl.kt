/*
 * Reports analytics events for a live room: a view of the audio-source switch dialog, clicks on
 * its two choices, and a view of the room exit sidebar. Each method builds a
 * SpiderBuriedPointOption with a fixed exclusive id and title. It tags the option with the current
 * live id from the LivePlayerHelper singleton and hands the resulting JSON to
 * SpiderBuriedPointManager. The class holds no state, so its methods can be called in any order.
 */
package com.zentezo.zalnera.live.service.roomInfo.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class LiveRoomInfoBuriedPointImpl {
    /**
     * [VA2023102501]切换音源弹窗
     */
    fun exposeSwitchAudioSourceDialog() {
        MethodTracer.i(14501)
        // The live id is read at call time, so the event carries whichever room the player holds
        // when this runs.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("VA2023102501")
                .setTitle("\u5207\u6362\u97f3\u6e90\u5f39\u7a97")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .jsonObject,
            true
        )
        MethodTracer.o(14501)
    }

    /**
     * [AC2023102505]切换音源弹窗-切换
     */
    fun clickSwitchAudioSource() {
        MethodTracer.i(14502)
        // Uses the same title as the dialog view event. Only the id and element name differ from
        // clickKeepAudioSource.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2023102505")
                .setElementName("\u5207\u6362")
                .setTitle("\u5207\u6362\u97f3\u6e90\u5f39\u7a97")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .jsonObject,
            true
        )
        MethodTracer.o(14502)
    }

    /**
     * [AC2023102506]切换音源弹窗-不切换
     */
    fun clickKeepAudioSource() {
        MethodTracer.i(14503)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2023102506")
                .setElementName("\u4e0d\u5207\u6362")
                .setTitle("\u5207\u6362\u97f3\u6e90\u5f39\u7a97")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .jsonObject,
            true
        )
        MethodTracer.o(14503)
    }

    /**
     * [AVS2025073102]直播间_退房侧边栏
     */
    fun trackRoomExitSidebar(source: String) {
        MethodTracer.i(14504)
        // Unlike the other three reports, this one adds the caller's source string and omits the
        // trailing true argument.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2025073102")
                .setTitle("\u76f4\u64ad\u95f4_\u9000\u623f\u4fa7\u8fb9\u680f")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setSource(source)
                .jsonObject
        )
        MethodTracer.o(14504)
    }

}
