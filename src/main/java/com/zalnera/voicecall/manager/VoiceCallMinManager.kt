package com.zalnera.voicecall.manager

import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * State of the minimised voice call (the floating call view), as the voice-call module service
 * reads and sets it: whether the call is minimised, the call time it shows and the vertical
 * offset of its window.
 */
object VoiceCallMinManager {

    /** 0: not minimised; any other value: the call is shown as the minimised view. */
    var minState = 0
        private set

    /** Call time, as last handed in by updateCallDuration. */
    var callDuration = 0L
        private set

    /** Vertical offset of the minimised view's window. */
    var windowYOffset = 0
        private set

    fun setMinState(state: Int) {
        minState = state
    }

    fun isMin(): Boolean = minState != 0

    fun updateCallDuration(currentTime: Long) {
        callDuration = currentTime
    }

    fun updateWindowYOffset(offsetY: Int) {
        windowYOffset = offsetY
    }

    /** Leaves the minimised state; the call time goes back to 0. */
    fun resetState() {
        minState = 0
        callDuration = 0L
    }

    /**
     * Whether the call is minimised. When it is and showMessage is set, msg is shown as a toast
     * (nothing is shown for an empty msg).
     */
    fun checkAndShowPlayTip(showMessage: Boolean, msg: String?): Boolean {
        val min = isMin()
        if (min && showMessage) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), msg)
        }
        return min
    }
}
