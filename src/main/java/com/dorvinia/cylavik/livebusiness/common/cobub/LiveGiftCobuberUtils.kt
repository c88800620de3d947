/*
 * Reports exposure and click of an entry point in the live room through Cobuber's exclusive
 * variants, each called with a fixed code string as its first argument. Both methods read the live
 * id from LivePlayerHelper on each call and send it through toString, with element business type
 * 1.
 */
package com.dorvinia.cylavik.livebusiness.common.cobub

import com.zalnera.common.cobub.Cobuber
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

/**
 * 便捷礼物入口的上报工具
 *
 */
object LiveGiftCobuberUtils {

    /**
     * 便捷礼物入口曝光
     */
    @JvmStatic
    fun trackGiftEntryExpose() {
        val liveId = LivePlayerHelper.getInstance().liveId
        Cobuber.reportElementExposureExclusive(
            "EE2023081101",
            "便捷礼物入口",
            "直播间",
            pageBusinessId = liveId.toString(),
            elementBusinessType = "1"
        )
    }

    /**
     * 点击便捷礼物入口
     */
    @JvmStatic
    fun trackGiftEntryClick() {
        val liveId = LivePlayerHelper.getInstance().liveId
        Cobuber.trackAppClickExclusive(
            "AC2023081101",
            "便捷礼物入口",
            "直播间",
            pageBusinessId = liveId.toString(),
            elementBusinessType = "1",
        )
    }
}
