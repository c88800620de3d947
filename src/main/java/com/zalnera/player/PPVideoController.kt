/*
 * Lets video keep playing during an active voice call but forces it to mute. This only happens
 * when interception has been switched on. play3 checks the voice-call module service, may set
 * mute, and then always hands off to the parent.
 */
package com.zalnera.player

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController

abstract class PPVideoController : CommonVideoController {

    /**
     * Starts as false, unlike the audio controller, so calls are ignored until
     * setVoiceCallIntercept(true).
     */
    private var interceptVoiceCall = false

    constructor(context: Context) : super(context)

    constructor(context: Context, listener: MediaListener) : super(context, listener)

    override fun play3() {
        MethodTracer.i(50241)
        // While a voice call is in progress the video still plays, but muted
        if (interceptVoiceCall) {
            val voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
            if (voiceCallService != null
                && voiceCallService.isVoiceCalling(false)
            ) {
                // Only ever set to true here, so the mute stays in place after the call ends
                // unless other code clears it.
                mute = true
            }
        }
        super.play3()
        MethodTracer.o(50241)
    }

    fun setVoiceCallIntercept(intercept: Boolean) {
        interceptVoiceCall = intercept
    }

}
