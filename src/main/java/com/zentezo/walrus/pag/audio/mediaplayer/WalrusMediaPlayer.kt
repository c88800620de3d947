/*
 * Plays the audio track of a PAG file through Android's MediaPlayer, doing player work on an
 * executor named Audio and tracking progress in a WalrusStateMachine. setAudioData resets the
 * player, writes the file's audio bytes to a cache file if none exists, sets that file as data
 * source and starts async preparation. play either starts a prepared player or records a pending
 * play, which the prepared listener later honours. Completion drives the state back to Stopped, so
 * setAudioData must come before play.
 */
package com.zentezo.walrus.pag.audio.mediaplayer

import android.media.MediaPlayer
import android.util.Log
import com.zentezo.walrus.common.executor.WalrusExecutor
import com.zentezo.walrus.common.state.WalrusStateMachine
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.pag.audio.exoplayer.IWalrusAudioPlayer
import java.util.concurrent.Executor
import org.libpag.PAGFile

class WalrusMediaPlayer : IWalrusAudioPlayer {

    private val executor: Executor by lazy {
        WalrusExecutor.getExecutor("Audio")
    }

    /**
     * Starts at Default; every transition in this class goes through driveState, with the player
     * calls passed as its block.
     */
    internal var stateMachine = WalrusStateMachine(AudioState.Default)

    private var playInRange: DoubleArray? = null

    internal fun runOnWork(
        block: () -> Unit
    ) {
        // destroy, play, setAudioData and stop post their work here, as do both player listeners;
        // setMute does not.
        executor.execute { block() }
    }

    /**
     * After release the lazily created player cannot be used again.
     */
    override fun destroy() = runOnWork {
        stateMachine.driveState(AudioState.Destroyed) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
    }

    override fun play() = runOnWork {
        WalrusLog.i(this, "play")
        when (stateMachine.getCurrentState()) {
            AudioState.Prepared -> {
                // In Prepared, the player is already prepared, so it is started at once and the
                // state moves to Playing.
                stateMachine.driveState(AudioState.Playing) {
                    Log.e("Test", "start 1")
                    mediaPlayer.start()
                }
            }
            // Preparation is not finished yet, so only PreparePlay is recorded; the prepared
            // listener then starts playback.
            AudioState.Preparing -> {
                stateMachine.driveState(AudioState.PreparePlay)
            }
            else -> WalrusLog.e(
                this,
                "please invoke prepare before play. currentState=${stateMachine.getCurrentState()}"
            )
        }
    }

    override fun replay() {

    }

    override fun setAudioData(pagFile: PAGFile) = runOnWork {
        WalrusLog.i(this, "prepare")
        // A player in any state but Default is reset, and stopped first if not yet Stopped, so it
        // can take a new data source.
        if (stateMachine.getCurrentState() !in arrayOf(AudioState.Default, AudioState.Stopped)) {
            stateMachine.driveState(AudioState.Stopped) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
                Log.e("Test", " mediaPlayer.reset()")
                mediaPlayer.reset()
            }
        } else if (stateMachine.getCurrentState() == AudioState.Stopped) {
            // A Stopped player only needs a reset, and Default needs none, because a data source
            // is set only on the way to Preparing.
            mediaPlayer.reset()
        }
        stateMachine.driveState(AudioState.Default) {
            // The cache file is looked up for this PAG file, and the audio bytes are written only
            // when none exists; a failed write returns before setDataSource, so Preparing is never
            // driven.
            var cacheFile = cache.getCacheFile(pagFile)
            if (cacheFile == null) {
                cacheFile = cache.generateCacheFile(pagFile)
                val saveToFileSuccess = PAGAudioFileTransfer.saveToFile(pagFile.audioBytes(), cacheFile)
                if (!saveToFileSuccess) {
                    return@driveState
                }
            }
            Log.e("Test", " setDataSource(cacheFile.path)")
            mediaPlayer.setDataSource(cacheFile.path)
            Log.e("Test", " prepareAsync()")
            mediaPlayer.prepareAsync()
            // Driven only after prepareAsync, so play and the prepared listener can tell that
            // preparation is pending.
            stateMachine.driveState(AudioState.Preparing)
        }
    }

    /**
     * Runs on the caller's thread and may create the player; volume is 0 or 1 on both channels.
     */
    override fun setMute(mute: Boolean) {
        WalrusLog.i(this, "setMute:$mute")
        if (mute) {
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
    }

    override fun setPlayInRange(playInRange: DoubleArray?) {

    }

    override fun setSpeed(speed: Float) {

    }

    override fun stop() {
        WalrusLog.i(this, "stop")
        runOnWork {
            // The player is stopped but not reset; setAudioData resets it before setting a new
            // source.
            stateMachine.driveState(AudioState.Stopped) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
            }
        }
    }

    internal val cache = PAGAudioCache()

    /**
     * Both listeners post back through runOnWork, so their state changes go through the same
     * executor as the public methods.
     */
    internal val mediaPlayer by lazy {
        val player = MediaPlayer()
        player.setOnCompletionListener {
            runOnWork {
                stateMachine.driveState(AudioState.Stopped)
            }
        }
        player.setOnPreparedListener {
            runOnWork {
                // Preparing waits for play in Prepared, PreparePlay starts at once, and any other
                // state, such as Stopped after stop, is only logged.
                when (stateMachine.getCurrentState()) {
                    AudioState.Preparing -> stateMachine.driveState(AudioState.Prepared)
                    AudioState.PreparePlay -> stateMachine.driveState(AudioState.Playing) {
                        Log.e("Test", "it.start()")
                        player.start()
                    }
                    else -> WalrusLog.e(
                        player,
                        "state != State.Preparing || state != State.PreparePlay,state=${stateMachine.getCurrentState()}"
                    )
                }
            }
        }
        player
    }
}
