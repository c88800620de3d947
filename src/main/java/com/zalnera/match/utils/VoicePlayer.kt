/*
 * Wraps the audio controller so that many listeners can register, yet playback callbacks reach
 * only the one passed to the latest playVoice. The init block installs a single media listener on
 * the controller. Each of its callbacks scans the listeners list and forwards only to entries
 * equal to activeListener, except onReset, which goes to every entry. A listener must therefore be
 * added with addListener and also passed to playVoice to hear anything but resets.
 */
package com.zalnera.match.utils

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.player.PPAudioController
import com.renrerel.devkit.media.MediaListener

import java.util.Vector

class VoicePlayer(context: Context) : PPAudioController(context) {
    /**
     * Registered listeners in insertion order; nothing stops the same listener being added twice,
     * in which case it receives each forwarded callback twice.
     */
    private val listeners = Vector<MediaListener>()
    /**
     * Null until playVoice runs, so before then every callback except onReset matches no entry and
     * is dropped.
     */
    private var activeListener: MediaListener? = null

    init {
        mediaListener = object : MediaListener {
            override fun onStart() {
                MethodTracer.i(40775)
                // For example, with A and B added and playVoice(url, B) called, only B gets
                // onStart; if B was never added, nobody does.
                listeners.filter { it == activeListener }.forEach { it.onStart() }
                MethodTracer.o(40775)
            }

            override fun onBufferProgress(percent: Int) {
                MethodTracer.i(40776)
                listeners.filter { it == activeListener }.forEach { it.onBufferProgress(percent) }
                MethodTracer.o(40776)
            }

            override fun onStatePreparing() {
                MethodTracer.i(40777)
                listeners.filter { it == activeListener }.forEach { it.onStatePreparing() }
                MethodTracer.o(40777)
            }

            override fun onPrepared() {
                MethodTracer.i(40778)
                listeners.filter { it == activeListener }.forEach { it.onPrepared() }
                MethodTracer.o(40778)
            }

            override fun onStatePause() {
                MethodTracer.i(40779)
                listeners.filter { it == activeListener }.forEach { it.onStatePause() }
                MethodTracer.o(40779)
            }

            override fun onAutoCompletion() {
                MethodTracer.i(40780)
                listeners.filter { it == activeListener }.forEach { it.onAutoCompletion() }
                MethodTracer.o(40780)
            }

            override fun onSeekComplete() {
                MethodTracer.i(40781)
                listeners.filter { it == activeListener }.forEach { it.onSeekComplete() }
                MethodTracer.o(40781)
            }

            override fun onInfo(what: Int, extra: Int) {
                MethodTracer.i(40782)
                listeners.filter { it == activeListener }
                    .forEach { it.onInfo(what, extra) }
                MethodTracer.o(40782)
            }

            override fun onStateError(what: Int, extra: Int) {
                MethodTracer.i(40783)
                listeners.filter { it == activeListener }.forEach {
                    it.onStateError(
                        what,
                        extra
                    )
                }
                MethodTracer.o(40783)
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                MethodTracer.i(40784)
                listeners.filter { it == activeListener }
                    .forEach { it.onVideoSizeChanged(width, height) }
                MethodTracer.o(40784)
            }

            override fun onProgress(progress: Int, position: Long, duration: Long) {
                MethodTracer.i(40785)
                listeners.filter { it == activeListener }
                    .forEach { it.onProgress(progress, position, duration) }
                MethodTracer.o(40785)
            }

            override fun onReset() {
                MethodTracer.i(40786)
                // Unlike the other callbacks there is no filter here, so a listener from an
                // earlier playback that is still registered is told of the reset too.
                listeners.forEach { it.onReset() }
                MethodTracer.o(40786)
            }
        }
    }

    fun addListener(listener: MediaListener) {
        MethodTracer.i(40787)
        listeners.add(listener)
        MethodTracer.o(40787)
    }

    fun removeListener(listener: MediaListener) {
        MethodTracer.i(40788)
        listeners.remove(listener)
        MethodTracer.o(40788)
    }

    fun playVoice(voiceUrl: String, listener: MediaListener) {
        MethodTracer.i(40789)
        // Set before setUrl and play3 so that callbacks fired while starting already target the
        // new listener; the previous one stays registered but stops getting playback events.
        this.activeListener = listener
        setUrl(voiceUrl)
        play3()
        MethodTracer.o(40789)
    }
}
