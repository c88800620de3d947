/*
 * Process-wide entry point for the live-home preview audio. It owns one lazily created caller and
 * one event handler, and it routes every channel operation to that single caller.
 * registerEventHandler attaches the handler to the engine under business type 4. joinChannel does
 * not join directly: it activates a FeedPreview audio scene whose admission check hands the join
 * over as a deferred action, and the scene's brief-leave hook calls briefLeave. leaveChannel2
 * leaves the channel first and then destroys that scene, so a later joinChannel creates and
 * activates a new one.
 */
package com.zentezo.zalnera.live.livehome.engine

import androidx.lifecycle.LiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.mutex.PPAudioSceneConfig
import com.zalnera.base.mutex.PPAudioSceneManager
import com.zalnera.base.mutex.PPAudioSceneProtocol
import com.zalnera.base.mutex.PPAudioSceneType
import com.zalnera.base.mutex.Resource
import com.zalnera.common.bean.CallChannel
import com.zalnera.dore2.PPDoreEngineManager

object LiveHomeEngineManager {

    /**
     * Built on first access. Kotlin's default lazy mode synchronizes this first initialization, so
     * concurrent callers all get the same caller instance.
     */
    private val previewCallerLazy = lazy {
        MethodTracer.i(9577)
        val caller = LiveHomeEngineCaller()
        MethodTracer.o(9577)
        caller
    }

    private val eventHandlerLazy = lazy {
        MethodTracer.i(9571)
        val handler = LiveHomeEventHandlerImpl()
        MethodTracer.o(9571)
        handler
    }

    private fun getPreviewCaller(): LiveHomeEngineCaller {
        MethodTracer.i(9579)
        val value = previewCallerLazy.value
        MethodTracer.o(9579)
        return value
    }

    private fun getEventHandler(): LiveHomeEventHandlerImpl {
        MethodTracer.i(9580)
        val value = eventHandlerLazy.value
        MethodTracer.o(9580)
        return value
    }

    fun registerEventHandler() {
        MethodTracer.i(9581)
        PPDoreEngineManager.addEventHandler2(4, getEventHandler())
        MethodTracer.o(9581)
    }


    fun joinChannel(callChannel: CallChannel?, visibleLiveData: LiveData<Boolean>) {
        MethodTracer.i(9582)
        // With a null channel, no scene is created or activated.
        if (callChannel == null) {
            MethodTracer.o(9582)
            return
        }
        PPAudioSceneConfig.create(
            PPAudioSceneType.FeedPreview,
            object : PPAudioSceneProtocol {
                override fun Resource.shouldEnterScene(): Boolean {
                    MethodTracer.i(9575)
                    // Entry is allowed only when the LiveData holds true. A null value, meaning
                    // nothing has been posted yet, counts as invisible, so the scene is refused
                    // and refuseMsg is set.
                    return if (visibleLiveData.value == true) {
                        // The join is captured here rather than run. It always uses the channel's
                        // uidNew as joinUid and true for isAudience.
                        handle = {
                            MethodTracer.i(9574)
                            getPreviewCaller().joinChannel(callChannel.uidNew, callChannel, true)
                            MethodTracer.o(9574)
                        }
                        true
                    } else {
                        refuseMsg = "沉浸式页面不可见"
                        false
                    }.apply {
                        MethodTracer.o(9575)
                    }
                }

                // The successor scene type is ignored: any brief leave triggers the same
                // briefLeaveChannel on the shared caller.
                override fun onBriefLeave(successor: PPAudioSceneType?) {
                    MethodTracer.i(9576)
                    briefLeave()
                    MethodTracer.o(9576)
                }
            }
        ).activate()
        MethodTracer.o(9582)
    }

    fun leaveChannel2() {
        MethodTracer.i(9583)
        // The channel is left before the scene is destroyed.
        getPreviewCaller().leaveChannel()
        PPAudioSceneManager.destroyScene(PPAudioSceneType.FeedPreview)
        MethodTracer.o(9583)
    }

    fun briefLeave() {
        MethodTracer.i(9584)
        getPreviewCaller().briefLeaveChannel()
        MethodTracer.o(9584)
    }

    fun muteAllRemoteAudio(muted: Boolean) {
        MethodTracer.i(9585)
        getPreviewCaller().muteAllRemoteAudioStream(muted)
        MethodTracer.o(9585)
    }

    /**
     * Delegates to the base caller's check against the channel currently held by the single
     * preview caller.
     */
    fun needSwitchChannel2(callChannel: CallChannel) : Boolean {
        MethodTracer.i(9586)
        val needSwitchChannel = getPreviewCaller().needSwitchChannel(callChannel)
        MethodTracer.o(9586)
        return needSwitchChannel
    }
}
