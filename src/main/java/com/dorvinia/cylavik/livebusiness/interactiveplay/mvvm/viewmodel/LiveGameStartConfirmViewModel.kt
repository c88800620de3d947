/*
 * Starts either an interactive play or a small game for a live room and reports each outcome as a
 * Boolean on its own LiveData. Both requests go through the base class's idlFetch, which takes a
 * request, a response and an error callback. A response code of 0 posts true; any other code or an
 * error posts false. A prompt carried in the response is shown before the result is posted. The
 * repository and the service client are built lazily on first use.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomPlayWayRepository
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveGameStartEvent
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 互动游戏开始确认 ViewModel
 */
class LiveGameStartConfirmViewModel : BaseV2ViewModel() {

    /**
     * 发起互动游戏
     */
    private val playWayRepositoryLazy = kotlin.lazy {
        MethodTracer.i(108508)
        LiveRoomPlayWayRepository().also {
            MethodTracer.o(108508)
        }
    }
    /**
     * 发起小游戏
     */
    private val gameServiceClientLazy = kotlin.lazy {
        // The lazy block runs once, so the client gets its config from getIDLConfig a single time,
        // before any request is sent through it.
        MethodTracer.i(108506)
        RoomGameServiceClient().apply {
            setConfig(getIDLConfig())
            MethodTracer.o(108506)
        }
    }

    /**
     * Each read goes through the lazy value, so the repository is created on the first request and
     * then reused; the matching tracer calls bracket every read.
     */
    private val playWayRepository: LiveRoomPlayWayRepository
        get() = MethodTracer.i(108531).let {
            playWayRepositoryLazy.value.also {
                MethodTracer.o(108531)
            }
        }
    private val gameServiceClient: RoomGameServiceClient
        get() = MethodTracer.i(108530).let {
            gameServiceClientLazy.value.also {
                MethodTracer.o(108530)
            }
        }

    /**
     * The mutable holders stay private, and observers see only the read-only LiveData views below.
     */
    private val startGameResult = MutableLiveData<Boolean>()
    private val interactPlayResult = MutableLiveData<Boolean>()

    /**
     * 发起小游戏结果
     */
    val startGameResultLiveData: LiveData<Boolean>
        get() = startGameResult

    /**
     * 发起互动游戏结果
     */
    val interactPlayResultLiveData: LiveData<Boolean>
        get() = interactPlayResult

    /**
     * 请求发起互动游戏
     */
    fun requestInteractPlay(liveId: Long, playWayId: Long) {
        MethodTracer.i(108533)
        idlFetch(
            onRequest = {
                MethodTracer.i(108510)
                playWayRepository.interactOrderForHomeowner2(
                    liveId,
                    playWayId
                ).also {
                    MethodTracer.o(108510)
                }
            },
            onResponse = { response ->
                MethodTracer.i(108514)
                response.data?.prompt?.let {
                    // The prompt is shown whatever the response code is, so a failure can still
                    // show server text.
                    PromptUtil.getInstance().showPrompt(it)
                }
                interactPlayResult.value = response.code == 0
                Logz.tag("tag_live_mini_game")
                    .i("开启互动游戏 playWayId: $playWayId, code: ${response.code}")
                MethodTracer.o(108514)
            },
            onError = {
                MethodTracer.i(108517)
                interactPlayResult.value = false
                MethodTracer.o(108517)
            }
        )
        MethodTracer.o(108533)
    }

    /**
     * 请求发起小游戏
     */
    fun startGame(liveId: Long, ngId: Long, optUserId: Long, gameId: Long) {
        MethodTracer.i(108532)
        idlFetch(
            onRequest = {
                MethodTracer.i(108520)
                gameServiceClient.prepareSmallGame(
                    RequestPrepareSmallGame(
                        liveId,
                        ngId,
                        optUserId,
                        gameId,
                        null,
                        null
                    )
                ).also {
                    MethodTracer.o(108520)
                }
            },
            onResponse = { response ->
                MethodTracer.i(108524)
                response.data?.prompt?.let {
                    PromptUtil.getInstance().showPrompt(it)
                }
                Logz.tag("tag_live_mini_game").i("发起小游戏 code: ${response.code}")
                // 成功时发送游戏开始事件
                if (response.code == 0) {
                    // The start event is sent only when the code is 0 and gameInfo is present. A
                    // successful response without gameInfo still posts true but sends no event.
                    response.data?.gameInfo?.let {
                        // The raw gameInfo is converted through LiveRoomGameDataTranslate before
                        // it is posted, so subscribers receive the translated form.
                        LiveGameStartEvent.postGameStart(LiveRoomGameDataTranslate.parseSmallGameInfo(it))
                    }
                }
                startGameResult.value = response.code == 0
                MethodTracer.o(108524)
            },
            onError = {
                MethodTracer.i(108527)
                startGameResult.value = false
                MethodTracer.o(108527)
            }
        )
        MethodTracer.o(108532)
    }
}
