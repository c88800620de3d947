/*
 * Plays one voice clip at a time for a list and reports each item's state through playInfo. play
 * toggles: tapping the playing position stops it, and any other position stops the player, sets
 * the new url, installs a listener bound to that position and starts. The listener posts
 * ItemMediaPlayInfo with the fourth argument 1 on start, 2 on progress ticks and 3 on completion
 * or reset. playingPosition is shared by play, stop, the listener and the scroll listener, and it
 * becomes the new position only in onStart.
 */
package com.zalnera.common.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.ItemMediaPlayInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController

/**
 * @Description  主要适用于列表的语音播放逻辑
 */
open class ListVoicePlayViewModel : BaseV2ViewModel() {

    private val playInfo = MutableLiveData<ItemMediaPlayInfo>()
    // 播放信息
    fun getPlayInfo(): LiveData<ItemMediaPlayInfo> = playInfo

    private var player: VoicePlayer? = null

    /**
     * -1 means nothing is playing; between play3 and onStart this still holds the previous value.
     */
    private var playingPosition = -1

    override fun onCleared() {
        MethodTracer.i(66416)
        stop()
        // Detaching the listener keeps later player callbacks from posting into LiveData after the
        // view model is cleared.
        player?.mediaListener = null
        super.onCleared()
        MethodTracer.o(66416)
    }

    /**
     * 只处理语音播放，
     * [position]语音消息的位置，根据position判断是停止播放还是开始播放，
     * [url]语音文件的播放url
     */
    open fun play(context: Context, url: String, position: Int) {
        MethodTracer.i(66413)
        // The player is built once with the first context and reused; context arguments on later
        // calls are ignored.
        if (player == null) {
            player = VoicePlayer(context)
        }
        // 当前位置不是正在播放的位置，开始播放
        if (playingPosition != position) {
            // stop2 is called directly rather than through stop(), so the old item gets no state-3
            // update here. Instead, onStart passes the old position. For example, playing 2 then
            // tapping 5 posts (5, 2, 0, 1), and playingPosition becomes 5.
            player?.stop2()
            player?.setUrl(url)
            player?.mediaListener = object : SimpleMediaListener() {
                // One object is reused for every progress tick of this clip, with only its
                // progress changed. Its second argument is read on the first tick, after onStart
                // has already set playingPosition to position.
                private val processInfo by lazy {
                    ItemMediaPlayInfo(position, playingPosition, 0, 2)
                }

                override fun onStart() {
                    MethodTracer.i(66372)
                    super.onStart()
                    playInfo.value = ItemMediaPlayInfo(position, playingPosition, 0, 1)
                    playingPosition = position
                    MethodTracer.o(66372)
                }

                override fun onProgress(progress: Int, played: Long, duration: Long) {
                    MethodTracer.i(66373)
                    super.onProgress(progress, played, duration)
                    // The remaining milliseconds are converted to whole seconds. For example,
                    // duration 12500 and played 3200 give 9300, which becomes 9.
                    val process = Math.rint((duration - played).toDouble())
                    // 播放剩余时间
                    processInfo.progress = (process / 1000).toInt()
                    playInfo.value = processInfo
                    MethodTracer.o(66373)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(66374)
                    super.onAutoCompletion()
                    // Completion is posted for this position, then playingPosition is cleared and
                    // the subclass hook runs.
                    playInfo.value = ItemMediaPlayInfo(position, playingPosition, 0, 3)
                    playingPosition = -1
                    onPlayStopped()
                    MethodTracer.o(66374)
                }

                override fun onReset() {
                    MethodTracer.i(66375)
                    super.onReset()
                    // A reset is reported exactly like a natural completion.
                    onAutoCompletion()
                    MethodTracer.o(66375)
                }
            }
            player?.play3()
        } else {
            stop()
        }
        MethodTracer.o(66413)
    }

    fun stop() {
        MethodTracer.i(66414)
        // With no player yet, nothing has ever played, so stop only closes the trace.
        player ?: run {
            MethodTracer.o(66414)
            return
        }
        player?.stop2()
        // The stop state and hook fire only if a clip had started; for example, stop while 3 plays
        // posts (3, 3, 0, 3).
        if (playingPosition >= 0) {
            playInfo.value = ItemMediaPlayInfo(playingPosition, playingPosition, 0, 3)
            onPlayStopped()
            playingPosition = -1
        }
        MethodTracer.o(66414)
    }

    /**
     * 停止播放，子类可以根据实际逻辑重载
     */
    open fun onPlayStopped() {

    }

    /**
     * 列表语音播放器，语音通话中不播放
     */
    inner class VoicePlayer(context: Context) : CommonAudioController(context) {
        override fun play3() {
            MethodTracer.i(66260)
            // A null call service makes the comparison false, so playback goes ahead. During a
            // call the method returns early, onStart never fires and playingPosition keeps its old
            // value.
            if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.isVoiceCalling(true) == true) {//如果在语音中
                MethodTracer.o(66260)
                return
            }
            super.play3()
            MethodTracer.o(66260)
        }
    }

    /**
     * Each call returns a new listener that reads this view model's playingPosition; attach it to
     * the list's RecyclerView.
     */
    fun createScrollListener(): RecyclerView.OnScrollListener {
        MethodTracer.i(66415)
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                MethodTracer.i(66282)
                super.onScrolled(recyclerView, dx, dy)
                // 播放语音过程中，移到范围之外，停止播放
                val layoutManager = recyclerView.layoutManager
                // With any other layout manager, scrolling never stops playback.
                if (layoutManager is LinearLayoutManager) {
                    // With nothing playing (-1), stop is not called, so a voice that has not
                    // started yet keeps loading.
                    if (playingPosition >= 0 && (playingPosition < layoutManager.findFirstVisibleItemPosition() || playingPosition > layoutManager.findLastVisibleItemPosition())) {
                        // For example, with items 4 to 10 visible, a clip playing at position 2 is
                        // stopped.
                        stop()
                    }
                }
                MethodTracer.o(66282)
            }
        }
        MethodTracer.o(66415)
        return listener
    }
}
