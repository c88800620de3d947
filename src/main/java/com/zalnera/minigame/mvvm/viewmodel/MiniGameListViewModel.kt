/*
 * Fetches the mini-game play-way list and starts a mini game through two IDL service clients,
 * publishing the results as LiveData for observers. Both requests go through the base class's
 * idlFetch. Any prompt in a response is shown before its code is checked. requestMiniGameList
 * fills the play-way list, the rank config JSON, the battle pass action and the plain decoration
 * field from one response. startGame posts a success flag paired with the game info. Each client
 * is built on first use with the shared IDL config.
 */
package com.zalnera.minigame.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordalio.protocol.interact.request.RequestInteractPlayWayList
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGamePlayWayInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class MiniGameListViewModel : BaseV2ViewModel() {
    private val interactiveServiceClientLazy by lazy { InteractPlayWayServiceClient().apply { setConfig(getIDLConfig()) } }
    private fun getInteractiveServiceClient(): InteractPlayWayServiceClient = interactiveServiceClientLazy

    private val gameServiceClientLazy by lazy { RoomGameServiceClient().apply { setConfig(getIDLConfig()) } }
    private fun getGameServiceClient(): RoomGameServiceClient = gameServiceClientLazy

    private val miniGamePlayWayLazy by lazy { MutableLiveData<List<MiniGamePlayWayInfo>>() }
    fun getMiniGamePlayWayLiveData(): LiveData<List<MiniGamePlayWayInfo>> = getMutablePlayWayLiveData()
    private fun getMutablePlayWayLiveData(): MutableLiveData<List<MiniGamePlayWayInfo>> = miniGamePlayWayLazy

    /**
     * The first value is the success flag. The second is the started game's info, or null when no
     * game info came back.
     */
    private val startGameLiveData = MutableLiveData<Pair<Boolean, MiniGameInfo?>>()
    fun getStartGameLiveData(): LiveData<Pair<Boolean, MiniGameInfo?>> = startGameLiveData

    private val rankConfigJsonLiveData = MutableLiveData("")
    fun getRankConfigJson(): LiveData<String> = rankConfigJsonLiveData
    /**
     * A plain field rather than LiveData, so observers are not notified when it changes. Read it
     * after the list arrives.
     */
    private var decorationAction = ""
    fun getDecorationAction() = decorationAction
    fun setDecorationAction(value: String) {
        decorationAction = value
    }
    private val miniGameBattlePassActionLiveData = MutableLiveData("")
    /**
     * This returns the mutable LiveData, so callers can also post values into it.
     */
    fun getMiniGameBattlePassActionLiveData(): MutableLiveData<String> = miniGameBattlePassActionLiveData

    fun requestMiniGameList(source: Int, anchorUserId: Long? = null) {
        idlFetch(onRequest = {
            getInteractiveServiceClient().interactPlayWayList(
                RequestInteractPlayWayList(anchorUserId, source)
            )
        }, onResponse = { response ->
            response.data?.prompt?.let { prompt -> PromptUtil.getInstance().showIdlPrompt(prompt) }
            if (response.code == 0) {
                // On a nonzero code nothing is written, so observers keep the values from the
                // previous successful load.
                response.data?.let { data ->
                    getMutablePlayWayLiveData().value =
                        data.playWayList?.map { MiniGamePlayWayInfo.copyFrom(it) } ?: mutableListOf()
                    rankConfigJsonLiveData.value = data.rankConfigJson
                    // A missing shopAction becomes an empty string, matching the field's initial
                    // value.
                    decorationAction = data.shopAction ?: ""
                    miniGameBattlePassActionLiveData.value = data.smallGameBattlePassAction ?: ""
                }
            }
        })
    }

    /**
     * sourceBizId is passed in two argument positions of the request, and a null playWayId is sent
     * as 0.
     */
    fun startGame(optUserId: Long, gameData: MiniGamePlayWayInfo, source: Int, sourceBizId: Long, anchorUserId: Long?) {
        idlFetch(onRequest = {
            getGameServiceClient().prepareSmallGame(
                RequestPrepareSmallGame(
                    sourceBizId,
                    anchorUserId,
                    optUserId,
                    gameData.playWayId ?: 0L,
                    source,
                    sourceBizId,
                    null
                )
            )
        }, onResponse = { response ->
            response.data?.prompt?.let { prompt -> PromptUtil.getInstance().showIdlPrompt(prompt) }
            MiniGameLogServiceProvider.get().miniGameLog.i("发起小游戏 code: ${response.code}")
            val gameInfo = response.data?.gameInfo
            if (response.data == null || gameInfo == null)
                startGameLiveData.value = Pair(false, null)
            else {
                // The success flag is taken only from the code. For example, code 3 with game info
                // present posts (false, info). Missing data or game info posts (false, null), the
                // same as a transport error.
                startGameLiveData.value = Pair(response.code == 0, MiniGameInfo.copyFrom(gameInfo, true))
            }
        }, onError = {
            startGameLiveData.value = Pair(false, null)
        })
    }
}
