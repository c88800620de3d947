/*
 * Plays a PAG file's embedded audio through ExoPlayer, and every call runs as a task on one
 * dedicated handler thread, so player access stays on that thread's looper. setAudioData builds a
 * media source from the file's audio bytes and holds it only through a SoftReference. play and
 * replay prepare that source and raise beforePlaySet. The listener then seeks to the range start
 * and starts playback once the player reports READY. destroy drops queued tasks, then releases the
 * player and ends the thread.
 */
package com.zentezo.walrus.pag.audio.exoplayer

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.zentezo.walrus.common.utils.WalrusLog
import java.lang.ref.SoftReference
import org.libpag.PAGFile
class WalrusExoPlayer(val context: Context) : IWalrusAudioPlayer {

    companion object {
        /**
         * Shared counter that numbers each instance's thread name, so the first player's thread
         * ends in _1.
         */
        private var i = 0
        private fun getI(): Int {
            ++i
            return i
        }
    }

    internal val TAG = "WalrusExoPlayer"
    internal var exoPlayer: ExoPlayer? = null

    private val handlerThread = HandlerThread("WalrusExoPlayer_${getI()}")
    private val handler: Handler

    /**
     * Raised after prepare and cleared by the listener on READY, so the seek and play happen once
     * per prepare.
     */
    @Volatile
    internal var beforePlaySet: Boolean = false
    internal var playInRange: DoubleArray? = null
    private var mediaSource: SoftReference<MediaSource>? = null

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        // Built with the handler thread's looper so the player is used from the thread that runs
        // every posted task.
        post {
            exoPlayer = ExoPlayer.Builder(context)
                .setLooper(handlerThread.looper)
                .build()
        }
    }

    // All player work runs on the dedicated handler thread
    private fun post(block: () -> Unit) {
        WalrusLog.i(this, "post_handlerThread.isAlive=${handlerThread.isAlive}")
        handler.post(block)
    }

    /**
     * Lazy, so every call adds and removes one and the same listener object.
     */
    val listener: Player.Listener by lazy {
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                post {
                    WalrusLog.i(TAG, "onPlaybackStateChanged:$playbackState,beforePlaySet:$beforePlaySet")
                    if (playbackState == Player.STATE_READY && beforePlaySet) {
                        beforePlaySet = false
                        playInRange?.let { rangeArr ->
                            if (rangeArr.size == 2 && rangeArr[0] >= 0 && rangeArr[1] <= 1 && rangeArr[1] > rangeArr[0]) {
                                // Only the range start is used: with a 10000 ms duration and a
                                // range of [0.2, 0.8], this seeks to 2000 ms.
                                val pls = ((exoPlayer?.duration ?: 0L) * rangeArr[0]).toLong()
                                WalrusLog.i(TAG, "Audio Seek To $pls")
                                exoPlayer?.seekTo(pls)
                            }
                        }
                        exoPlayer?.play()
                    }
                }
            }
        }
    }

    override fun play() {
        post {
            WalrusLog.i(TAG, "play")
            // Removing before adding keeps repeated play calls from registering the listener
            // twice.
            exoPlayer?.removeListener(listener)
            exoPlayer?.addListener(listener)
            // If the soft reference was cleared or no audio was set, nothing is prepared and the
            // flag stays down, so nothing plays.
            mediaSource?.get()?.also { data ->
                WalrusLog.i(TAG, "play mediaSource=${data}")
                exoPlayer?.setMediaSource(data)
                exoPlayer?.prepare()
                beforePlaySet = true
            }
        }
    }

    override fun replay() {
        post {
            WalrusLog.i(TAG, "replay")
            exoPlayer?.addListener(listener)
            if (exoPlayer?.isPlaying == true) {
                exoPlayer?.stop()
            }
            mediaSource?.get()?.also { data ->
                exoPlayer?.setMediaSource(data)
                exoPlayer?.prepare()
                beforePlaySet = true
            }
        }
    }

    override fun setSpeed(speed: Float) {
        post {
            WalrusLog.i(TAG, "setSpeed:$speed")
            val speedRange = speed
                .takeUnless { it < 0.1 } ?: 0.1f
            exoPlayer?.setPlaybackSpeed(speedRange)
        }
    }

    override fun setAudioData(pagFile: PAGFile) {
        post {
            WalrusLog.i(TAG, "setAudioData")
            // A null or zero-capacity buffer clears the source, so later play calls do nothing.
            val audioData = pagFile.audioBytes()
                ?.takeIf { !(it.capacity() == 0) } ?: run {
                mediaSource = null
                return@post
            }
            mediaSource = SoftReference(MediaSourceHelper.getMediaSource(audioData))
            mediaSource?.get()?.let {
                exoPlayer?.setMediaSource(it)
            }
        }
    }

    override fun setPlayInRange(playInRange: DoubleArray?) {
        post {
            WalrusLog.i(TAG, "setPlayInRange:$playInRange")
            // Stores a copy, so the caller's later edits to its array don't change the range.
            this.playInRange = playInRange?.copyOf()
        }
    }

    override fun setMute(mute: Boolean) {
        post {
            WalrusLog.i(TAG, "setMute:$mute")
            if (mute) {
                exoPlayer?.setVolume(0f)
            } else {
                exoPlayer?.setVolume(1f)
            }
        }
    }

    override fun stop() {
        post {
            exoPlayer?.removeListener(listener)
            if (exoPlayer?.isPlaying == true) {
                exoPlayer?.stop()
            }
        }
    }

    override fun destroy() {
        // Queued tasks are discarded first, so release is the last task run, and quitSafely then
        // ends the thread.
        handler.removeCallbacksAndMessages(null)
        post {
            exoPlayer?.removeListener(listener)
            exoPlayer?.release()
            exoPlayer = null
            handlerThread.quitSafely()
        }
    }
}
