/*
 * Holds one process-wide set of guide flags and decides whether a chat game guide may appear.
 * Callers set the screen-casting, official-live and shown flags through setters. canShowGuide
 * combines the two local flags with states read from the PK, seat-mode, vote and mask managers, so
 * its answer reflects their values at the moment of the call.
 */
package com.zentezo.zalnera.live.service.roomChat.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager
import kotlin.jvm.JvmStatic

class LiveChatGameGuideManager private constructor() {

    companion object {

        /**
         * Created when the companion initializes; get() always returns this same object, so flag
         * changes are seen by every caller.
         */
        private val instance =
            LiveChatGameGuideManager()

        @JvmStatic
        fun get(): LiveChatGameGuideManager {
            MethodTracer.i(12769)
            val manager = instance
            MethodTracer.o(12769)
            return manager
        }
    }

    /**
     * Only stored and read back; canShowGuide does not consult it.
     */
    private var showGuide = false

    private var screenCasting = false

    private var officialLive = false

    fun getShowGuide(): Boolean {
        return showGuide
    }

    /**
     * True only when auto-switch is on and every other condition is off. For example, a vote in
     * progress alone gives false. Both local flags start false, so before any setter runs only the
     * external managers decide.
     */
    fun canShowGuide(): Boolean {
        MethodTracer.i(12770)
        val canShow = LivePKHelper.isAutoSwitch()
                && !FunModeManager.getInstance().isVoiceOn
                && !FunModeManager.getInstance().isLocked
                && !FunModeManager.getInstance().isModeSixToEight
                && !LiveVoteManager.isInProgress
                && !LiveMaskPlayWayManager.isMaskActive()
                && !screenCasting
                && !officialLive
        MethodTracer.o(12770)
        return canShow
    }

    fun setOfficialLive(isOfficialLive: Boolean) {
        officialLive = isOfficialLive
    }

    fun setScreenCasting(isScreenCasting: Boolean) {
        screenCasting = isScreenCasting
    }

    fun setShowGuide(isShow: Boolean) {
        showGuide = isShow
    }

}
