/*
 * Drives a live home section of game match cards and function-area entries through three LiveData
 * streams. Each call to getGameMatchCardInfo first shows the MMKV cache once, then asks the room
 * game service for fresh data. Cards are mapped on the IO dispatcher and hashed with MD5, and the
 * hash check and the emit happen on the main thread. They are emitted and re-cached only when that
 * hash differs from the last shown list. Function-area entries are posted and cached on every
 * successful response, and the cards' paired boolean is the expanded flag toggled by
 * updateCardsListExpanded.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveGameFunctionAreaInfo
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCardV2
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveGameMatchViewModel : BaseV2ViewModel() {

    var tabName: String = ""

    /**
     * Set on the first loadCachedData call so later fetches skip the cache read, until
     * resetLoadCache or onCleared clears it again.
     */
    private var cacheLoaded = false

    private val client: RoomGameServiceClient by lazy {
        RoomGameServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Holds true when the latest cache read or successful response had at least one card or one
     * function-area entry.
     */
    private val _showGameMatchLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val showGameMatchLiveData: LiveData<Boolean> get() = _showGameMatchLiveData

    /**
     * pair:[boolean,ListResult<LiveGameMatchCardInfo>]
     *
     * first:是否展开游戏比赛更多
     *
     * secend:卡片数据
     *
     */
    private val _gameMatchCardsLiveData: MutableLiveData<Pair<Boolean, ListResult<LiveGameMatchCardInfo>>> by lazy {
        MutableLiveData<Pair<Boolean, ListResult<LiveGameMatchCardInfo>>>()
    }

    /**
     * pair:[boolean,ListResult<LiveGameMatchCardInfo>]
     *
     * first:是否展开游戏比赛更多
     *
     * secend:卡片数据
     *
     */
    val gameMatchCardsLiveData: LiveData<Pair<Boolean, ListResult<LiveGameMatchCardInfo>>> get() = _gameMatchCardsLiveData

    /**
     * MD5 of the JSON of the card list last emitted, whether from the cache or from a response. It
     * is cleared when the server sends no card list or the cache is empty.
     */
    private var cardsMd5 = ""

    /**
     * Most recent card mapping job. It is cancelled before a new one starts, so an older, slower
     * response cannot emit over a newer one.
     */
    private var cardsJob: Job? = null

    private val _gameFunctionAreaInfoLiveData: MutableLiveData<List<LiveGameFunctionAreaInfo>> by lazy {
        MutableLiveData<List<LiveGameFunctionAreaInfo>>()
    }

    val gameFunctionAreaInfoLiveData: LiveData<List<LiveGameFunctionAreaInfo>> get() = _gameFunctionAreaInfoLiveData

    /**
     * Uses setValue on the LiveData, so it must be called on the main thread.
     */
    fun getGameMatchCardInfo(tabId: String) {
        loadCachedData()
        idlFetch({
            RequestGetMatchSmallGameCardV2(tabId).let { request ->
                client.getMatchSmallGameCardV2(request)
            }
        }, { responseGetMatchSmallGameCardV2 ->
            if (responseGetMatchSmallGameCardV2.code == 0) {
                val matchCardInfos = responseGetMatchSmallGameCardV2.data?.matchCards
                val functionAreaInfos = responseGetMatchSmallGameCardV2.data?.functionInfos
                // For example, null cards with one function entry still gives true.
                _showGameMatchLiveData.value = !matchCardInfos.isNullOrEmpty() || !functionAreaInfos.isNullOrEmpty()

                // No card list at all: drop any pending mapping, forget the hash, cache an empty
                // list and emit a collapsed empty result.
                if (matchCardInfos == null) {
                    cardsJob?.cancel()
                    cardsMd5 = ""
                    LiveMmKvUtils.saveHomeGameMatchCardInfo(emptyList<LiveGameMatchCardInfo>().toJson().orEmpty())
                    _gameMatchCardsLiveData.value =
                        false to ListResult<LiveGameMatchCardInfo>(true, emptyList()).apply {
                            loaded = true
                        }
                } else {
                    // Mapping and hashing run on the IO dispatcher; the hash check and the send
                    // run on the main thread, and a newer response cancels this job first.
                    cardsJob?.cancel()
                    cardsJob = viewModelScope.launch(Dispatchers.IO) {
                        val liveGameMatchCardInfoList = matchCardInfos.map { LiveGameMatchCardInfo.from(it) }
                        Md5Util.getMD5String(liveGameMatchCardInfoList.toJson().orEmpty()).let {
                            withContext(Dispatchers.Main) {
                                // An unchanged list is not emitted, so the user's current expanded
                                // state is kept instead of being reset to collapsed.
                                if (cardsMd5 != it) {
                                    cardsMd5 = it
                                    _gameMatchCardsLiveData.value =
                                        false to ListResult<LiveGameMatchCardInfo>(true, liveGameMatchCardInfoList).apply {
                                            loaded = true
                                        }
                                    LiveMmKvUtils.saveHomeGameMatchCardInfo(liveGameMatchCardInfoList.toJson().orEmpty())
                                }
                            }
                        }
                    }
                }

                if (functionAreaInfos == null) {
                    _gameFunctionAreaInfoLiveData.value = emptyList()
                } else {
                    // Runs off the main thread, so it uses postValue. This job is not tracked in
                    // cardsJob.
                    viewModelScope.launch(Dispatchers.IO) {
                        val functionInfos = functionAreaInfos.map { LiveGameFunctionAreaInfo.from(it) }
                        _gameFunctionAreaInfoLiveData.postValue(functionInfos)
                        LiveMmKvUtils.saveHomeGameFuncAreaInfo(functionInfos.toJson().orEmpty())
                    }
                }
            }
        })
    }

    /**
     * Flips the expanded flag. For example, (false, list) becomes (true, the same list object with
     * loaded set to false). With no value yet, it emits true paired with an empty list marked
     * loaded.
     */
    fun updateCardsListExpanded() {
        _gameMatchCardsLiveData.value = !(_gameMatchCardsLiveData.value?.first ?: false) to
            (_gameMatchCardsLiveData.value?.second?.apply {
                loaded = false
            } ?: ListResult<LiveGameMatchCardInfo>(true, emptyList()).apply {
                loaded = true
            })
    }

    override fun onCleared() {
        super.onCleared()
        resetLoadCache()
    }

    fun resetLoadCache() {
        cacheLoaded = false
    }

    /**
     * Fills all three streams from MMKV before the network answers, and does this at most once per
     * cacheLoaded cycle.
     */
    private fun loadCachedData() {
        if (cacheLoaded) return
        cacheLoaded = true
        val liveHomeGameMatchCardInfo = LiveMmKvUtils.getLiveHomeGameMatchCardInfo()
        if (liveHomeGameMatchCardInfo.isNotEmpty()) {
            // Hashes the same JSON form that fresh responses are hashed from, so an unchanged
            // server list matches and is not emitted twice.
            cardsMd5 = Md5Util.getMD5String(liveHomeGameMatchCardInfo.toJson().orEmpty())
            _gameMatchCardsLiveData.value =
                false to ListResult<LiveGameMatchCardInfo>(true, liveHomeGameMatchCardInfo).apply {
                    loaded = true
                }
        } else {
            cardsMd5 = ""
            _gameMatchCardsLiveData.value = false to ListResult<LiveGameMatchCardInfo>(true, emptyList()).apply {
                loaded = true
            }
        }
        val liveHomeGameFuncAreaInfo = LiveMmKvUtils.getLiveHomeGameFuncAreaInfo()
        if (liveHomeGameFuncAreaInfo.isNotEmpty()) {
            _gameFunctionAreaInfoLiveData.value = liveHomeGameFuncAreaInfo
        } else {
            _gameFunctionAreaInfoLiveData.value = emptyList()
        }
        // Shown if either cached list has entries. For example, an empty card cache with two
        // function entries gives true.
        _showGameMatchLiveData.value = !(liveHomeGameMatchCardInfo.isEmpty() && liveHomeGameFuncAreaInfo.isEmpty())
    }
}
