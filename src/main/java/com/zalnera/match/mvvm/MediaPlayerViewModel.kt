/*
 * Plays one URL at a time through a lazily created MediaPlayer and reports through playState: 0
 * preparing, 1 started, 2 completed, 3 stopped, -1 error. Completion and stop() both release the
 * player and null the field, so the next play() builds a fresh one.
 */
package com.zalnera.match.mvvm

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

class MediaPlayerViewModel : BaseV2ViewModel(), IMediaPlayerComponent.IMediaPlayerViewModel {
    private var mediaPlayer: MediaPlayer? = null
    private val playState = MutableLiveData<Int>()
    override fun getPlayStateLiveData(): LiveData<Int> {
        return playState
    }

    override fun onCleared() {
        super.onCleared()
        stop()
    }

    override fun play(url: String?) {
        try {
            if (url == null || url.isEmpty()) {
                Logz.tag("MediaPlayerViewModel").w("资源文件为空！")
                return
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            // reset() returns a reused player to the idle state, where setDataSource is allowed.
            mediaPlayer?.reset()
            mediaPlayer?.setOnPreparedListener { //准备播放
                mediaPlayer?.let {
                    it.start()
                }
                playState.value = 1
            }
            // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
            // listener, which releases the player and moves the state from -1 to 2.
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                playState.value = -1
                false
            }
            mediaPlayer?.setOnCompletionListener { //播放完成
                mediaPlayer?.release()
                mediaPlayer = null
                playState.value = 2
            }
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.run {
                prepareAsync()
            }
            playState.value = 0
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    override fun playAndStop(url: String?) {
        if (url == null || url.isEmpty()) {
            Logz.tag("MediaPlayerViewModel").w("资源文件为空！")
            return
        }
        mediaPlayer?.let {
            // A playing player is stopped; otherwise, whether there is no player or it is not
            // playing, url is played from the start.
            if (it.isPlaying) {
                stop()
            } else {
                play(url)
            }
        } ?: play(url)

    }

    override fun stop() {
        try {
            // MediaPlayer.stop() throws IllegalStateException in states such as idle; catching it
            // lets release still run.
            mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            Logz.e(e)
        }
        mediaPlayer?.release()
        mediaPlayer = null
        playState.value = 3
    }

    companion object {
    }
}
