/*
 * Sends analytics reports for one activity page through Cobuber: a page view, a card exposure, and
 * three kinds of click (connect, voice bar and slide). Every report passes the same page title.
 * Each method makes a single report call between tracer entry and exit marks, and nothing is
 * stored between calls.
 */
package com.zalnera.voicecall.match.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber

/**
 * Every report here uses the same page title, so they can be grouped
 * together.
 */
object LimitedLikeCallCobub {

/*******************************************限时恋爱呼唤 cobub上报点******************************************************************/

    fun trackPageView() {
        // Records the view of the activity page itself, with no element name.
        MethodTracer.i(30022)
        Cobuber
            .trackAppViewScreen(
                title = "限时恋爱", pageType = "activity",
            )
        MethodTracer.o(30022)
    }
    /**
     * voiceId is reported in the element business id field.
     */
    fun trackCardShow(voiceId: String,  toUserId: String) {
        MethodTracer.i(30023)
        Cobuber
            .reportElementExposure(
                elementName = "限时恋爱卡片", title = "限时恋爱", pageType = "activity",
                elementBusinessId = voiceId,
                toUserId = toUserId,
            )
        MethodTracer.o(30023)
    }

    /**
     * pageBusinessType is reported in the page business type field.
     */
    fun trackConnectClick(pageBusinessType: String, toUserId: String) {
        MethodTracer.i(30024)
        Cobuber
            .trackAppClick(
                elementName = "立即连线", title = "限时恋爱", pageType = "activity",
                pageBusinessType = pageBusinessType,
                toUserId = toUserId
            )
        MethodTracer.o(30024)
    }

    /**
     * Same as the connect click, but for the voice bar element; the menu value is passed through
     * unchanged.
     */
    fun trackVoiceClick(pageBusinessType: String, toUserId: String, menu: String) {
        MethodTracer.i(30025)
        Cobuber
            .trackAppClick(
                elementName = "限时恋爱语音条", title = "限时恋爱", pageType = "activity",
                pageBusinessType = pageBusinessType,
                toUserId = toUserId,
                menu = menu
            )
        MethodTracer.o(30025)
    }

    /**
     * Unlike the other reports, this one passes no pageType and no pageBusinessType; only the
     * title, the user and the menu identify the swipe.
     */
    fun trackSlide(toUserId: String, menu: String) {
        MethodTracer.i(30026)
        Cobuber
            .trackAppClick(
                elementName = "滑动", title = "限时恋爱",
                toUserId = toUserId,
                menu = menu
            )
        MethodTracer.o(30026)
    }


}
