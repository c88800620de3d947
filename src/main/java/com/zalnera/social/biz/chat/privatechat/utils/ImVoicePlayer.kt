/*
 * A chat voice player built on PPAudioController. It sets the controller's inherited mediaListener
 * to itself, so the callbacks delivered there arrive in the overrides below. Those overrides
 * forward each callback to at most one external listener, stored in mediaListener2. It also
 * remembers the last URL given to setUrl, so callers can ask whether a URL is the one loaded. On
 * completion or reset it clears both the URL and the external listener, so a caller must register
 * again before it gets events for later playback.
 */
package com.zalnera.social.biz.chat.privatechat.utils

import android.content.Context
import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.player.PPAudioController
import com.renrerel.devkit.media.MediaListener

/**
 * 私聊聊天-语音播放器
 */
class ImVoicePlayer(
    context: Context
) : PPAudioController(context), MediaListener {

    /**
     * The one external listener that receives forwarded callbacks. setMediaListener replaces it,
     * and it is set to null after completion, after reset, or when removeMediaListener is called
     * with this same listener.
     */
    private var mediaListener2: MediaListener? = null
    /**
     * Last URL passed to setUrl. It goes back to empty on completion or reset, after which
     * isCurrentUrl returns false for any real URL.
     */
    private var currentUrl: String = ""

    init {
        // Points the inherited listener slot at this instance, so the overrides below can forward
        // events and clear state.
        mediaListener = this
    }

    override fun setUrl(url: String) {
        MethodTracer.i(24150)
        super.setUrl(url)
        currentUrl = url
        MethodTracer.o(24150)
    }

    fun isCurrentUrl(url: String): Boolean {
        MethodTracer.i(24151)
        // An empty argument is rejected first, so an empty URL never matches even after currentUrl
        // has been cleared to empty.
        val result = if(TextUtils.isEmpty(url)) {
            false
        } else {
            currentUrl == url
        }
        MethodTracer.o(24151)
        return result
    }

    fun removeMediaListener(listener: MediaListener) {
        MethodTracer.i(24149)
        // Removes only the listener still registered, so a caller holding an older listener cannot
        // detach a newer one. The listener gets onReset before it is dropped.
        if (mediaListener2 != null && mediaListener2 == listener) {
            mediaListener2?.onReset()
            mediaListener2 = null
        }
        MethodTracer.o(24149)
    }

    fun setMediaListener(listener: MediaListener) {
        MethodTracer.i(24148)
        // Overwrites any previous listener without notifying it.
        mediaListener2 = listener
        MethodTracer.o(24148)
    }

    override fun onAutoCompletion() {
        MethodTracer.i(24157)
        mediaListener2?.onAutoCompletion()
        // The listener is notified before it and the URL are cleared, so during the callback
        // isCurrentUrl still matches.
        currentUrl = ""
        mediaListener2 = null
        MethodTracer.o(24157)
    }

    override fun onBufferProgress(percent: Int) {
        MethodTracer.i(24153)
        mediaListener2?.onBufferProgress(percent)
        MethodTracer.o(24153)
    }

    override fun onInfo(what: Int, extra: Int) {
        MethodTracer.i(24159)
        mediaListener2?.onInfo(what, extra)
        MethodTracer.o(24159)
    }

    override fun onPrepared() {
        MethodTracer.i(24155)
        mediaListener2?.onPrepared()
        MethodTracer.o(24155)
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        MethodTracer.i(24162)
        mediaListener2?.onProgress(progress, position, duration)
        MethodTracer.o(24162)
    }

    override fun onReset() {
        MethodTracer.i(24163)
        mediaListener2?.onReset()
        // Same clearing as on completion, after the listener has seen the reset.
        currentUrl = ""
        mediaListener2 = null
        MethodTracer.o(24163)
    }

    override fun onSeekComplete() {
        MethodTracer.i(24158)
        mediaListener2?.onSeekComplete()
        MethodTracer.o(24158)
    }

    override fun onStart() {
        MethodTracer.i(24152)
        mediaListener2?.onStart()
        MethodTracer.o(24152)
    }

    override fun onStateError(what: Int, extra: Int) {
        MethodTracer.i(24160)
        mediaListener2?.onStateError(what, extra)
        MethodTracer.o(24160)
    }

    override fun onStatePause() {
        MethodTracer.i(24156)
        mediaListener2?.onStatePause()
        MethodTracer.o(24156)
    }

    override fun onStatePreparing() {
        MethodTracer.i(24154)
        mediaListener2?.onStatePreparing()
        MethodTracer.o(24154)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        MethodTracer.i(24161)
        mediaListener2?.onVideoSizeChanged(width, height)
        MethodTracer.o(24161)
    }
}
