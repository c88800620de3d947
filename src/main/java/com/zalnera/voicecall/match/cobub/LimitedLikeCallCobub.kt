package com.zalnera.voicecall.match.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber

/**
 * Every report here uses reportType 1 and the same module or page name, so they can be grouped
 * together.
 */
object LimitedLikeCallCobub {

/*******************************************限时恋爱呼唤 cobub上报点******************************************************************/

    fun trackPageView() {
        MethodTracer.i(30022)
        Cobuber
            .s(
                pageName = "限时恋爱", pagePlatform = "activity",
                reportType = 1,
            )
        MethodTracer.o(30022)
    }
    /**
     * voiceId is reported in the matchId field.
     */
    fun trackCardShow(voiceId: String,  toUserId: String) {
        MethodTracer.i(30023)
        Cobuber
            .o(
                behavior = "限时恋爱卡片", module = "限时恋爱", objectType = "activity",
                matchId = voiceId,
                uid = toUserId,
                reportType = 1,
            )
        MethodTracer.o(30023)
    }

    /**
     * pageBusinessType is reported in the sequence field.
     */
    fun trackConnectClick(pageBusinessType: String, toUserId: String) {
        MethodTracer.i(30024)
        Cobuber
            .c(
                behavior = "立即连线", module = "限时恋爱", objectType = "activity",
                sequence = pageBusinessType,
                uid = toUserId,
                reportType = 1
            )
        MethodTracer.o(30024)
    }

    fun trackVoiceClick(pageBusinessType: String, toUserId: String, menu: String) {
        MethodTracer.i(30025)
        Cobuber
            .c(
                behavior = "限时恋爱语音条", module = "限时恋爱", objectType = "activity",
                sequence = pageBusinessType,
                uid = toUserId,
                button = menu,
                reportType = 1
            )
        MethodTracer.o(30025)
    }

    /**
     * Unlike the two click reports above, a slide sends no objectType or sequence.
     */
    fun trackSlide(toUserId: String, menu: String) {
        MethodTracer.i(30026)
        Cobuber
            .c(
                behavior = "滑动", module = "限时恋爱",
                uid = toUserId,
                button = menu,
                reportType = 1
            )
        MethodTracer.o(30026)
    }


}
