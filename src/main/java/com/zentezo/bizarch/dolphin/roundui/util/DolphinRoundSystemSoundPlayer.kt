/*
 * Keeps at most one MediaPlayer, in the player field. play always calls stop first, then prepares
 * and starts a new player synchronously and stores it only after start succeeds. stop, or the
 * completion listener, stops and releases the stored player and clears the field.
 */
package com.zentezo.bizarch.dolphin.roundui.util

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.zentezo.bizarch.dolphin.base.utils.DLog

/**
 * Plays the round's short system sounds (phase and result cues) from a file path or an
 * `assets://` path, one at a time: a new sound stops the one playing. A null or empty path
 * plays nothing.
 */
class DolphinRoundSystemSoundPlayer(private val context: Context) {

    private var player: MediaPlayer? = null

    fun play(path: String?) {
        stop()
        // Checked after stop, so play(null) also silences the current sound.
        if (path.isNullOrEmpty()) return
        val mp = MediaPlayer()
        try {
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            if (path.startsWith(ASSET_PREFIX)) {
                context.assets.openFd(path.removePrefix(ASSET_PREFIX)).use {
                    mp.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
            } else {
                mp.setDataSource(path)
            }
            // The identity check keeps a finished player from tearing down a newer one stored in
            // player since then.
            mp.setOnCompletionListener { if (player === it) stop() }
            mp.prepare()
            mp.start()
            player = mp
        } catch (e: Exception) {
            DLog.w(TAG, DLog.format(message = "play sound failed", metadata = mapOf("path" to path, "error" to e.toString())))
            mp.release()
        }
    }

    fun stop() {
        val mp = player ?: return
        player = null
        try {
            // isPlaying can throw on a player in an error state; catching it still lets release
            // run below.
            if (mp.isPlaying) mp.stop()
        } catch (e: IllegalStateException) {
            DLog.w(TAG, DLog.format(message = "stop sound failed", metadata = mapOf("error" to e.toString())))
        }
        mp.release()
    }

    fun release() {
        stop()
    }

    private companion object {
        const val TAG = "DolphinRoundSystemSoundPlayer"
        const val ASSET_PREFIX = "assets://"
    }
}
