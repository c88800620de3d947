/*
 * Sends two live-room server requests, one to turn on an interactive play way and one to prepare a
 * small game, and reports each result to the UI as a Boolean where true means response code 0.
 * Each request goes through idlFetch with a request block, a response block and an error block,
 * and MethodTracer i/o calls bracket each block. Play-way results go to LiveData and small-game
 * results go to a SharedFlow. On a successful small-game start, the returned game info is also
 * translated and posted as a LiveGameStartEvent.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomPlayWayRepository
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveGameStartEvent
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LiveGameStartConfirmViewModel : BaseV2ViewModel() {

    /**
     * The client is built and configured with getIDLConfig() only when gameServiceClient is first
     * read, so nothing is created until startGame runs.
     */
    private val gameServiceClientLazy = lazy {
        MethodTracer.i(14704)
        RoomGameServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(14704)
        }
    }

    private val playWayRepositoryLazy = lazy {
        MethodTracer.i(14706)
        LiveRoomPlayWayRepository().also {
            MethodTracer.o(14706)
        }
    }

    /**
     * With no replay and no buffer, a result emitted while nothing collects is dropped, so a
     * screen that subscribes later never sees it.
     */
    private val startGameEvents = MutableSharedFlow<Boolean>()

    val startGameFlow: SharedFlow<Boolean> get() = startGameEvents


    /**
     * Keeps only the latest play-way result, and a newly attached observer receives that last
     * value.
     */
    private val startInteractiveGameData = MutableLiveData<Boolean>()

    val startInteractiveGameLiveData: LiveData<Boolean> get() = startInteractiveGameData


    private val gameServiceClient by gameServiceClientLazy

    private val playWayRepository by playWayRepositoryLazy


    /**
     * 开启互动玩法，结果通过 startInteractiveGameLiveData 通知
     */
    fun requestInteractPlay(liveId: Long, playWayId: Long) {
        MethodTracer.i(14732)
        // Any nonzero code and any request error both set false, so observers cannot tell a
        // refusal from a failure.
        idlFetch(
            onRequest = {
                MethodTracer.i(14708)
                playWayRepository.interactOrderForHomeowner2(liveId, playWayId).also {
                    MethodTracer.o(14708)
                }
            },
            onResponse = {
                MethodTracer.i(14712)
                it.data?.prompt?.let {
                    // The prompt is shown whatever the code is, so a failed start can still
                    // display the server's message.
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                startInteractiveGameData.value = it.code == 0
                Logz.tag("tag_live_mini_game").i("开启互动游戏 playWayId: $playWayId, code: ${it.code}")
                MethodTracer.o(14712)
            },
            onError = {
                MethodTracer.i(14715)
                startInteractiveGameData.value = false
                MethodTracer.o(14715)
            }
        )
        MethodTracer.o(14732)
    }

    /**
     * 发起小游戏
     */
    fun startGame(
        liveId: Long,
        ngId: Long,
        optUserId: Long,
        gameId: Long,
        applyUserId: Long? = null
    ) {
        MethodTracer.i(14730)
        // The ngId argument is sent as njId, and applyPlayGameUserId stays null unless the caller
        // passes applyUserId.
        idlFetch(
            onRequest = {
                MethodTracer.i(14718)
                gameServiceClient.prepareSmallGame(
                    RequestPrepareSmallGame(
                        liveId = liveId,
                        njId = ngId,
                        optUserId = optUserId,
                        gameId = gameId,
                        applyPlayGameUserId = applyUserId
                    )
                ).also {
                    MethodTracer.o(14718)
                }
            },
            onResponse = {
                MethodTracer.i(14722)
                it.data?.prompt?.let {
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                Logz.tag("tag_live_mini_game").i("发起小游戏 code: ${it.code}")
                if (it.code == 0) {
                    // The event is posted only when the code is 0 and gameInfo is present, but a
                    // success without gameInfo still emits true.
                    it.data?.gameInfo?.let { smallGameInfo ->
                        LiveGameStartEvent.post(
                            LiveRoomGameDataTranslate.parseSmallGameInfo(
                                smallGameInfo
                            )
                        )
                    }
                }
                startGameEvents.emit(it.code == 0)
                MethodTracer.o(14722)
            },
            onError = {
                MethodTracer.i(14725)
                startGameEvents.emit(false)
                MethodTracer.o(14725)
            }
        )
        MethodTracer.o(14730)
    }
}
