/*
 * Stops audio playback from starting while a voice call is active. Checking is on by default.
 * play3 asks the voice-call module service before handing off to the parent, and
 * setVoiceCallIntercept turns the check on or off.
 */
package com.zalnera.player

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController

open class PPAudioController : CommonAudioController {
    /**
     * Starts as true, so audio defers to voice calls until setVoiceCallIntercept(false) is called.
     */
    private var interceptVoiceCall = true
    constructor(context: Context?) : super(context)
    constructor(context: Context?, listener: MediaListener) : super(
        context,
        listener
    )

    override fun play3() {
        MethodTracer.i(50240)
        // Playback is skipped while a voice call is in progress
        if (interceptVoiceCall) {
            val voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
            // A missing voice-call service counts as no call, so playback goes ahead.
            if (voiceCallService != null
                && voiceCallService.isVoiceCalling(true)
            ) {
                // The tracer exit is also recorded on this early return, so each entry still has a
                // matching exit.
                MethodTracer.o(50240)
                return
            }
        }
        super.play3()
        MethodTracer.o(50240)
    }

    fun setVoiceCallIntercept(intercept: Boolean) {
        interceptVoiceCall = intercept
    }
}
