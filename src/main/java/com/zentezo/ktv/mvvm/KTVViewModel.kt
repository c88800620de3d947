/*
 * Keeps a karaoke playback engine in step with the play-state LiveData obtained from
 * KTVShareRepository, and exposes the parsed lyric model and lyric position events to the UI. The
 * init block observes that state forever, and every value goes to onKtvInfoChanged. A non-null
 * state creates or reuses the engine, pushes the state into it and may re-send the current lyrics.
 * A null state releases the engine and clears the lyrics. The engine's callbacks fill
 * _ktvLyricModelLiveData and _uiEventFlow, and onCleared must remove the observer to end the
 * forever subscription.
 */
package com.zentezo.ktv.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zentezo.ktv.IKTVEngineInterface
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.zentezo.ktv.manager.KTVManager
import com.zentezo.ktv.mvvm.flow.UiEvent
import com.zentezo.ktv.mvvm.repository.KTVShareRepository
import com.zentezo.ktv.util.logInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 直播唱歌的数据
 */
class KTVViewModel(private val shareRepository: KTVShareRepository) : BaseV2ViewModel() {

    /**
     * 当前播放的工具
     */
    private var engine: IKTVEngineInterface? = null

    /**
     * 当前KTV信息
     */
    private val _ktvInfoLiveData = shareRepository.getLiveData<KTVPlayStateBean?>("share_ktv_info")
    val ktvInfoLiveData: LiveData<KTVPlayStateBean?>
        get() = _ktvInfoLiveData

    /**
     * 歌词模型
     */
    private val _ktvLyricModelLiveData = MutableLiveData<KTVLyricModel?>()
    val ktvLyricModelLiveData: LiveData<KTVLyricModel?>
        get() = _ktvLyricModelLiveData

    /**
     * 数据一次性处理流
     */
    private val _uiEventFlow = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 0, a new collector gets no earlier positions; one extra slot plus DROP_OLDEST
     * makes tryEmit always succeed, so a slow collector sees only the newest position.
     */
    val uiEventFlow: Flow<UiEvent>
        get() = _uiEventFlow

    /**
     * 上一次的KTV状态信息
     */
    private var lastPlayState: KTVPlayStateBean? = null

    /**
     * KTV数据监听变化
     */
    private val ktvInfoObserver = Observer { ktvInfo: KTVPlayStateBean? ->
        onKtvInfoChanged(this, ktvInfo)
    }

    init {

        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it; if the shared LiveData already holds a state, that state is delivered right
        // away and starts the engine.
        _ktvInfoLiveData.observeForever(ktvInfoObserver)
    }

    /**
     * 释放当前正在播放的引擎
     */
    private fun releaseEngine() {
        // The lyrics are cleared before the engine goes, so observers drop the old song's lines;
        // the check avoids sending a redundant null.
        if (_ktvLyricModelLiveData.value != null) {
            _ktvLyricModelLiveData.value = null
        }

        // Setting engine to null makes the next non-null state build a fresh engine with that
        // state's liveId.
        engine?.release()
        engine = null
    }

    /**
     * 获取已经启动的Engine播放器，没有就创建一个
     */
    private fun getOrCreateEngine(ktvInfo: KTVPlayStateBean): IKTVEngineInterface {
        // An existing engine is reused as is, so it keeps the liveId of the ktvInfo it was created
        // with until releaseEngine clears it; position events take the songId of the current state.
        return engine ?: KTVManager.get().createEngine { builder ->
            builder.setAppPlatformId(ktvInfo.liveId)
            // Each position is tagged with the songId of the shared state at emit time, and falls
            // back to the songId captured at creation only when the shared value is null.
            builder.setCallbacks(
                onLyricParseCompletion = { lyricModel ->
                    if (_ktvLyricModelLiveData.value != lyricModel) {
                        // A model is published only if it differs by equals, is non-null and has
                        // at least one line; a null model or one with no lines keeps the previous
                        // value.
                        lyricModel?.lines?.takeIf { it.isNotEmpty() }?.let {
                            _ktvLyricModelLiveData.value = lyricModel
                        }
                    }
                },
                onPlayPosition = {
                    _uiEventFlow.tryEmit(
                        UiEvent.OnRefreshLyricPosition(
                            LyricProgress(0, it, _ktvInfoLiveData.value?.songId ?: ktvInfo.songId)
                        )
                    )
                }
            )
        }.also {
            // The engine is cached so that later state changes reuse it instead of creating
            // another.
            engine = it
        }
    }

    /**
     * Without removeObserver, the observer, which captures this ViewModel, would stay registered
     * on the shared LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        releaseEngine()
        _ktvInfoLiveData.removeObserver(ktvInfoObserver)
        lastPlayState = null
    }

    /**
     * 重置KTV的所有数据
     */
    fun reset() {
        // Going through the observer, this null releases the engine and clears the lyrics;
        // setValue must run on the main thread.
        _ktvInfoLiveData.value = null
    }

    /**
     * 当前数据状态发生了变化
     */
    private fun onKtvInfoChanged(model: KTVViewModel, ktvInfo: KTVPlayStateBean?) {
        if (ktvInfo != null) {
            // Every non-null state, including a repeat of the same transaction, is passed on to
            // the engine's polling.
            val engine = model.getOrCreateEngine(ktvInfo)
            engine.updatePlayStatePolling(ktvInfo)

            // 重试加载歌词(歌词可能已经加载好了)
            model._ktvLyricModelLiveData.value?.let { lyricModel ->
                if (model.lastPlayState == null || model.lastPlayState?.transactionId != ktvInfo.transactionId
                ) {
                    // Lyrics are re-sent only for a new transaction whose singType changed and
                    // whose songId matches the lyrics' sid; for example, a previous state with
                    // transactionId 5 and singType A followed by transactionId 6 and singType B
                    // re-sends the model, while transactionId 5 again does not. With no previous
                    // state, the null singType differs from any non-null one.
                    if (model.lastPlayState?.singType != ktvInfo.singType) {
                        if (lyricModel.sid == ktvInfo.songId) {
                            // 重新设置一次，重走显示歌词的逻辑
                            model._ktvLyricModelLiveData.value = lyricModel

                            logInfo("ktvInfoObserver - retry lyric")
                        }
                    }
                }
            }

            logInfo("ktvInfoObserver - with ktvInfo transactionId=${ktvInfo.transactionId}")
        } else {
            // A null state means there is nothing to play, so the engine and lyrics are torn down.
            model.releaseEngine()
        }

        // The state is saved after handling, nulls included, so the next call compares against it
        // and, after a release, takes the no-previous-state branch.
        model.lastPlayState = ktvInfo
    }
}
