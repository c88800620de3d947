/*
 * Plays one voice clip at a time for the items of a list and publishes each item's playback state
 * through a LiveData. play() starts, switches or toggles playback by item position. It attaches a
 * fresh media listener whose callbacks post status objects and keep playingPosition in step.
 * stop() and the scroll listener end playback from outside. All of these share playingPosition,
 * where -1 means nothing is playing.
 */
package com.zalnera.common.network.common.viewmodel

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
import kotlin.math.round

open class ListVoicePlayViewModel : BaseV2ViewModel() {
    /**
     * 当前播放item碾pos
     */
    private var playingPosition = -1

    private val playMediaStatus = MutableLiveData<ItemMediaPlayInfo>()
    val playMediaStatusLiveData: LiveData<ItemMediaPlayInfo>
        get() = playMediaStatus


    /**
     * Created by the first play call and reused for every later item.
     */
    private var player: VoicePlayer? = null

    /**
     * Each read builds a new listener, so read it once and register that instance. Only a
     * LinearLayoutManager is checked, so other layout managers never stop playback. For example,
     * playing item 3 while items 5..12 are visible calls stop().
     */
    val scrollListener: RecyclerView.OnScrollListener
        get() {
            MethodTracer.i(47965)
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    MethodTracer.i(47955)
                    super.onScrolled(recyclerView, dx, dy)
                    when (val mng = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            if (playingPosition >= 0 && (playingPosition < mng.findFirstVisibleItemPosition() || playingPosition > mng.findLastVisibleItemPosition())) {
                                stop()
                            }
                        }
                    }
                    MethodTracer.o(47955)
                }
            }
            MethodTracer.o(47965)
            return listener
        }

    override fun onCleared() {
        MethodTracer.i(47966)
        stop()
        // Detached after stop, so stop's final status still goes out but no later player callback
        // reaches this cleared model.
        player?.mediaListener = null
        super.onCleared()
        MethodTracer.o(47966)
    }

    /**
     * Hook run after natural completion, after a player reset, or after a stop that ended active
     * playback.
     */
    open fun onAutoCompletion() {
        //可在此实现子类定制化的后续事件回调
    }

    open fun play(context: Context, url: String, position: Int) {
        MethodTracer.i(47963)
        if (player == null) {
            player = VoicePlayer(context)
        }
        // Passing the position that is already playing toggles it off. A new position stops the
        // old clip first and swaps in a listener bound to the new position.
        if (playingPosition != position) {
            player?.stop2()
            player?.setUrl(url)
            player?.mediaListener = object : SimpleMediaListener() {
                // Built once per listener, on the first progress event, and records
                // playingPosition at that moment. The same object is then mutated and posted again
                // on every tick.
                private val processInfo = lazy {
                    MethodTracer.i(47956)
                    val info = ItemMediaPlayInfo(
                            position,
                            playingPosition,
                            0,
                            2
                    )
                    MethodTracer.o(47956)
                    info
                }

                override fun onStart() {
                    MethodTracer.i(47959)
                    super.onStart()
                    // The second argument still holds the previous position, because
                    // playingPosition is updated only after this post. LiveData.setValue requires
                    // the main thread, so these callbacks must arrive there.
                    playMediaStatus.setValue(
                            ItemMediaPlayInfo(
                                    position,
                                    playingPosition,
                                    0,
                                    1
                            )
                    )
                    playingPosition = position
                    MethodTracer.o(47959)
                }

                private fun getProcessInfo(): ItemMediaPlayInfo {
                    MethodTracer.i(47958)
                    val mediaPlayInfo= processInfo.value
                    MethodTracer.o(47958)
                    return mediaPlayInfo
                }

                override fun onProgress(progress: Int, p: Long, duration: Long) {
                    MethodTracer.i(47960)
                    super.onProgress(progress, p, duration)
                    // Time left before rounding. For example, duration 65000 and p 12400 give
                    // 52600, which is posted as progress 52 after dividing by 1000 and truncating.
                    val m =
                            round((duration - p).toDouble())
                    playMediaStatus.setValue(
                            getProcessInfo().apply {
                                this.progress = (m / 1000).toInt()
                            }
                    )
                    MethodTracer.o(47960)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(47961)
                    super.onAutoCompletion()
                    playMediaStatus.setValue(
                            ItemMediaPlayInfo(
                                    position,
                                    playingPosition,
                                    0,
                                    3
                            )
                    )
                    // Cleared before the hook runs, so an override of onAutoCompletion sees
                    // nothing playing.
                    playingPosition = -1
                    this@ListVoicePlayViewModel.onAutoCompletion()
                    MethodTracer.o(47961)
                }

                override fun onReset() {
                    MethodTracer.i(47962)
                    super.onReset()
                    // Resolves to this listener's own override, so a reset posts status 3 and
                    // clears playingPosition just as completion does.
                    onAutoCompletion()
                    MethodTracer.o(47962)
                }
            }
            player?.play3()
        } else {
            stop()
        }
        MethodTracer.o(47963)
    }

    fun stop() {
        MethodTracer.i(47964)
        // The early return still calls o, so each tracer i stays paired.
        player ?: run {
            MethodTracer.o(47964)
            return
        }
        player?.stop2()
        // Posts a status and fires the hook only when something was playing. Both position
        // arguments are the stopped item.
        if (playingPosition >= 0) {
            playMediaStatus.setValue(
                    ItemMediaPlayInfo(
                            playingPosition,
                            playingPosition,
                            0,
                            3
                    )
            )
            onAutoCompletion()
            playingPosition = -1
        }
        MethodTracer.o(47964)
    }

    inner class VoicePlayer(context: Context) : CommonAudioController(context) {
        override fun play3() {
            MethodTracer.i(47954)
            // A null call service gives a non-true result, so playback goes ahead; only a
            // confirmed call blocks it.
            if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService?.isVoiceCalling(true) == true) {
                MethodTracer.o(47954)
                return // 语音通话时，不允许播放
            }
            super.play3()
            MethodTracer.o(47954)
        }
    }
}
