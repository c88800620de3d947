/*
 * Backs the live page's mini-game match entry by calling a lazily built RoomGameServiceClient and
 * publishing results through SingleLiveData streams, which are exposed as read-only LiveData.
 * getGameMatchCardInfo fills the cards, rank, visibility and play-card streams together from one
 * response. matchGameRoom fills either the match stream or the error stream, then reports the
 * outcome. Call setTabName before matchGameRoom, because the report uses the stored tab name,
 * which starts empty.
 */
package com.zentezo.zalnera.live.livehome.mvvm

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.LiveGameMatchCardInfo
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCard
import com.dordalio.protocol.interact.request.RequestMatchSmallGame
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SingleLiveData
import com.zalnera.idl.buildServiceConfig
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

/**
 * 直播页小游戏匹配入口 ViewModel
 */
class LiveGameMatchViewModel : BaseV2ViewModel() {
    /**
     * The client is created on the first request, and its service config is applied once at that
     * point.
     */
    private val mClient: RoomGameServiceClient by lazy {
      RoomGameServiceClient().apply {
        config = buildServiceConfig()
      }
    }
    private var tabName: String = ""
    private val _showGameMatchLiveData: SingleLiveData<Boolean> by lazy { SingleLiveData() }
    private val _gameMatchCardsLiveData: SingleLiveData<List<LiveGameMatchCardInfo>> by lazy { SingleLiveData() }
    private val _gameRankListLiveData: SingleLiveData<Pair<String, List<String>>> by lazy { SingleLiveData() }
    private val _gamePlayCardLiveData: SingleLiveData<Pair<CommonEffectInfo?, String>> by lazy { SingleLiveData() }
    private val _gameMatchLiveData: SingleLiveData<Pair<String, String>> by lazy { SingleLiveData() }
    private val _gameMatchErrorLiveData: SingleLiveData<Boolean> by lazy { SingleLiveData() }

    /**
     * 匹配游戏
     * @param gameId 游戏id(匹配的游戏id)
     * @param gameName 小游戏名称(上报使用)
     */
    fun matchGameRoom(gameId: Long, gameName: String) {
        // A success with code 0 emits the action and come JSON, using empty strings when they are
        // absent. Any other code, or a failed call, emits true on the error stream instead. Either
        // path sends exactly one match report.
        launchRequest(makeCall = { mClient.matchSmallGame(RequestMatchSmallGame(gameId)) }, onSucceed = {
            var hasData = false
            if (it.code == 0) {
                val data = it.data
                val actionJson = data?.actionJson ?: ""
                // The report counts a match as having data only when actionJson is non-empty. For
                // example, code 0 with null data reports false yet still emits ("", "").
                hasData = actionJson.isNotEmpty()
                _gameMatchLiveData.setValue(Pair(actionJson, data?.comeJson ?: ""))
            } else {
                _gameMatchErrorLiveData.setValue(true)
            }
            LiveBuriedPointServiceProvider.instance.getApiService().reportGameMatch(
                tabName,
                hasData,
                gameName
            )
        }, onError = {
            _gameMatchErrorLiveData.setValue(true)
            LiveBuriedPointServiceProvider.instance.getApiService().reportGameMatch(
                tabName,
                false,
                gameName
            )
        })
    }

    fun setTabName(tabName: String) {
        this.tabName = tabName
    }

    fun getGameMatchCardInfo(tabId: String) {
        // A nonzero code emits nothing, and there is no onError handler here, so observers keep
        // any earlier values.
        launchRequest(makeCall = { mClient.getMatchSmallGameCard(RequestGetMatchSmallGameCard(tabId)) }, onSucceed = {
            if (it.code == 0) {
                val data = it.data
                // Null data or null matchCards yields an empty card list rather than skipping the
                // emit.
                val gameMatchInfo = data?.matchCards?.map { card ->
                    LiveGameMatchCardInfo.from(card)
                } ?: emptyList()
                _gameMatchCardsLiveData.setValue(gameMatchInfo)
                _gameRankListLiveData.setValue(
                    Pair(
                        data?.rankAction ?: "",
                        data?.topRankUser ?: emptyList()
                    )
                )
                // The entry is shown when either cards or top rank users are non-empty. For
                // example, zero cards but one ranked user still shows it.
                _showGameMatchLiveData.setValue(
                    !data?.matchCards.isNullOrEmpty() || !data?.topRankUser.isNullOrEmpty()
                )
                // The effect is null when the response has none; otherwise it is converted through
                // CommonEffectInfo.copyFrom.
                _gamePlayCardLiveData.setValue(
                    Pair(
                        data?.playCardEffect?.let { effect ->
                            CommonEffectInfo.copyFrom(effect)
                        },
                        data?.playCardAction ?: ""
                    )
                )
            }
        })
    }

    /**
     * Each accessor returns its SingleLiveData typed as LiveData, so callers can observe but not
     * set values.
     */
    fun observeShowGameMatch(): LiveData<Boolean> {
        return _showGameMatchLiveData
    }

    fun observeGameMatchCards(): LiveData<List<LiveGameMatchCardInfo>> {
        return _gameMatchCardsLiveData
    }

    fun observeGameRankList(): LiveData<Pair<String, List<String>>> {
        return _gameRankListLiveData
    }

    fun observeGamePlayCard(): LiveData<Pair<CommonEffectInfo?, String>> {
        return _gamePlayCardLiveData
    }

    fun observeGameMatch(): LiveData<Pair<String, String>> {
        return _gameMatchLiveData
    }

    fun observeGameMatchError(): LiveData<Boolean> {
        return _gameMatchErrorLiveData
    }
}
