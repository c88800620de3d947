/*
 * Reports a popup view and a send click. Neither method takes arguments; both read the live id
 * from the LivePlayerHelper singleton at call time and send it as a string. The view sets
 * pageBusinessType to 1, while the click sets elementBusinessType to 1.
 */
package com.dorvinia.cylavik.livebusiness.common.cobub

import com.zalnera.common.cobub.Cobuber
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper

/**
 * 免费礼物弹窗的上报工具
 */
object LiveFreeGiftCobuberUtils {
    /**
     * 免费礼物弹窗曝光
     */
    @JvmStatic
    fun trackPopupShow() {
        // Read on each call, so the report uses whatever live id the helper holds at that moment.
        val liveId = LivePlayerHelper.getInstance().liveId
        Cobuber.reportViewScreen(
            "免费礼物弹窗",
            pageBusinessId = "$liveId",
            pageBusinessType = "1"
        )
    }

    /**
     * 点击立即送出
     */
    @JvmStatic
    fun trackInstantSend() {
        val liveId = LivePlayerHelper.getInstance().liveId
        Cobuber.trackAppClick(
            "立即送出",
            "免费礼物弹窗",
            elementBusinessType = "1",
            pageBusinessId = "$liveId",
        )
    }
}
