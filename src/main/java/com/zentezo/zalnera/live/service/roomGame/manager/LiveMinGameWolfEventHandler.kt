/*
 * Handles interactive-engine callbacks for the wolf game by writing errors and channel join or
 * rejoin events to the wolf log, while user joined, user offline and speaking-state callbacks do
 * nothing. Error code 20 is the only case that acts on the engine manager: it marks the audio
 * client dialog as pending and then asks the manager to check it.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore.IBizInteractiveEventHandler
import com.dorvinia.cylavik.liveinteractive.utils.LiveInteractiveSeatState

class LiveMinGameWolfEventHandler : IBizInteractiveEventHandler {

    override fun onLIEUserJoined(uid: Long) {
    }

    override fun onLIEUserOffline(uid: Long) {
    }

    override fun onLIEError(err: Int) {
        MethodTracer.i(13191)
        PPCommonLogServiceProvider.get().doreLog
            .wolfLog
            .i("wolf onLIEError err=$err")
        // For code 20 the pending flag is set before the check is called; every other code is only
        // logged.
        if (err == 20) {
            LiveEngineManager.setAudioClientDialogPending(true)
            LiveEngineManager.checkAudioClientDialog()
        }
        MethodTracer.o(13191)
    }

    override fun onLIESpeakingStates(states: MutableList<out LiveInteractiveSeatState>?) {
    }

    /**
     * Join and rejoin only log the uid and change no state.
     */
    override fun onLIEJoinChannelSuccess(uid: Long) {
        MethodTracer.i(13192)
        PPCommonLogServiceProvider.get().doreLog
            .wolfLog
            .i("wolf onLIEJoinChannelSuccess uid=$uid")
        MethodTracer.o(13192)
    }

    override fun onLIERejoinChannelSuccess(uid: Long) {
        MethodTracer.i(13193)
        PPCommonLogServiceProvider.get().doreLog
            .wolfLog
            .i("wolf onLIERejoinChannelSuccess uid=$uid")
        MethodTracer.o(13193)
    }

}
