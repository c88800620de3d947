package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchInfo
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.bean.LiveMatchInfo
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfo
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfoResult
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.zentezo.zalnera.live.livehome.manager.LiveHomeCardManager
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository
import com.zentezo.zalnera.live.livehome.utils.MultiStateLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The live home's list of rooms for one tab: a refresh (fresh type 1) or a next page (fresh type 2)
 * asks the home page service for recommended live cards, filtering the rooms already shown, and the
 * answer's cards reach [onLiveMediaCardListResult]; the answer's performance id, time stamp and last
 * room carry into the next page's request.
 */
class HomeLiveRoomViewModel : BaseV2ViewModel() {

    private val repository: HomeLiveRoomRepository = RepositoryFactory()

    /** The tab (exId) the list shows. */
    var tabId: String = ""

    /** Paging state of the recommend list, from the last answer. */
    var performanceId: String = ""
    var timeStamp: Int = 0
    var lastLiveId: Long = 0L

    /** When the last list answer of the plain scene arrived (ms). */
    var lastRefreshTime: Long = 0L

    /** A page of cards: [ListResult.loaded] marks a refresh (first page), else a page to append. */
    val onLiveMediaCardListResult = MutableLiveData<ListResult<LiveMediaCard>>()

    /** Cards read from the list's cache. */
    val onLiveMediaCardListCacheResult = MutableLiveData<List<LiveMediaCard>?>()

    /** A failed answer of the immersive scene: true when it was a refresh. */
    val hotImmersiveFailureLiveData = MutableLiveData<Boolean>()

    private var firstEnter = true

    /** How many leading official cards beyond the first the cache keeps (the refresh type). */
    val refreshTypeRefresh = REFRESH

    /** When the last category match started (ms): its answer shows no sooner than a second after. */
    var lastMatchTime: Long = 0L

    /** The answer of a category match: the room to enter, or a failure. */
    val onLiveMatchResult = MutableLiveData<LiveMatchInfo>()

    /** The category match cards of a first load, of a later load (online counts) and a failed load. */
    val onMatchCardFirstResult = MutableLiveData<LiveHomeCateMatchInfo>()
    val onMatchCardUpdateNumResult = MutableLiveData<LiveHomeCateMatchInfo>()
    val onMatchCardErrorResult = MutableLiveData<Boolean>()

    /** Starts a match in the category [cateId]; its answer reaches [onLiveMatchResult]. */
    fun onMatch(cateId: String, title: String) {
        lastMatchTime = System.currentTimeMillis()
        fetch(repository.fetchPPCateMatchOperate(cateId), success = {
            matchOperateOnDispatcher(this@HomeLiveRoomViewModel, it, title, cateId)
        }, error = {
            onLiveMatchResult.postValue(LiveMatchInfo(null, 0L, false, title, false, cateId, ""))
        })
    }

    /** The recommended room to enter that the list's entrance shows (null: none). */
    val liveHomeRecommendEntranceLiveData = MutableLiveData<LiveHomeRecommendEntrance?>()

    /** The home's activity background (from the cache or the tab answer) and how far its head is scrolled. */
    val homeActBgLiveData = MutableLiveData<LiveHomeActBgBean?>()
    val homeActHeadOffsetLiveData = MutableLiveData<Float>()

    fun updateActEntrance(bean: LiveHomeActBgBean?) {
        homeActBgLiveData.postValue(bean)
    }

    /** Asks which room the tab [exId] recommends entering; its answer reaches [liveHomeRecommendEntranceLiveData]. */
    fun recEnterLive(exId: String) {
        idlFetch(
            onRequest = { requestRecEnterLive(repository, exId) },
            onResponse = { response ->
                liveHomeRecommendEntranceLiveData.postValue(
                    response.data?.recEnterLive?.let { LiveHomeRecommendEntrance.translateTo(it) }
                )
            }
        )
    }

    /** The room a recommended anchor is live in (0 or less: not live), for the anchor card's tap. */
    val meetRecAnchorLiveData by lazy(MeetRecAnchorLiveDataFactory)

    /** Asks where the recommended anchor [njId] can be met; the answer reaches [meetRecAnchorLiveData]. */
    fun meetRecAnchor(njId: Long) {
        idlFetch(
            onRequest = { fetchMeetRecAnchor(repository, njId) },
            onResponse = { response -> meetRecAnchorLiveData.postValue(response.data?.liveId ?: 0L) }
        )
    }

    /** The rooms recommended on leaving a room. */
    val liveExitRecommendLiveCardsLiveData = MutableLiveData<List<LiveMediaCard>>()

    /** Asks the rooms recommended on leaving the room [liveId]; a failed answer leaves none. */
    fun requestLiveRoomExitRecommendLiveCards(freshType: Int, liveId: Long, location: Int) {
        idlFetch(
            onRequest = { fetchExitRecommendLiveCards(repository, freshType, liveId, location) },
            onResponse = { response ->
                val data = response.data
                liveExitRecommendLiveCardsLiveData.postValue(data?.zalneRaCards.orEmpty().map { LiveMediaCard(it, data?.styleType ?: 0) })
            },
            onError = { liveExitRecommendLiveCardsLiveData.postValue(emptyList()) }
        )
    }

    /** Keeps the first cards of a category match list for the tab [exId]. */
    fun updateCateMatchCache(info: LiveHomeCateMatchInfo, exId: String) {
        PPRxDB.saveDbData(CateMatchCacheSaver(info, exId))
    }

    /**
     * The game tab's refresh tip: true once flags 1 (the tab shown) and 2 (its views made) are set;
     * the list fragment clears and sets them as the tab hides and shows.
     */
    val refreshTipLiveData = MultiStateLiveData(REFRESH_TIP_STATE).apply { setStateListener(RefreshTipStateLogger) }

    /** The home's tabs in list order. */
    val onHomeLiveTabResult = MutableLiveData<List<ppHomeLiveTab>>()

    /** Whether the current request's answer was shown. */
    private var tabsAnswered = false

    /**
     * Shows the stored tabs and activity background ([needUpdateNav]) until the answer comes, and
     * asks for the tabs (op 12544): an answer's tabs are stored and shown; a failed or empty answer
     * leaves the stored ones.
     */
    fun requestLiveHomeTab() {
        tabsAnswered = false
        PPRxDB.fetchDbData(UpdateViewFromCacheListener(Ref.ObjectRef(), this))
        fetch(repository.fetchLiveHomeTab(performanceId), success = { response ->
            val tabs = response.tabsList.map { ppHomeLiveTab.copyFrom(it) }
            if (response.rcode == 0 && tabs.isNotEmpty()) {
                PPRxDB.saveDbData(TabCacheSaver(tabs))
                needUpdateNav(tabs, false)
            }
        })
    }

    /** The tabs' parts (names, icons, colours) changed while the tabs stayed the same: the shown tabs are updated in place. */
    val onHomeLiveTabPartUpdated = MutableLiveData<Boolean>()

    /**
     * Shows [tabs]: the same tabs as shown (same ids, same order) update the shown list in place and
     * post [onHomeLiveTabPartUpdated]; other tabs are posted on [onHomeLiveTabResult] (the pages are
     * made again). Stored tabs ([fromCache]) read after the answer was shown are older than it and
     * are dropped.
     */
    fun needUpdateNav(tabs: List<Any>, fromCache: Boolean) {
        if (fromCache && tabsAnswered) return
        if (!fromCache) tabsAnswered = true
        val liveTabs = tabs.filterIsInstance<ppHomeLiveTab>()
        val shown = onHomeLiveTabResult.value as? MutableList<ppHomeLiveTab>
        if (shown != null && shown.isNotEmpty() && shown.map { it.exId } == liveTabs.map { it.exId }) {
            shown.clear()
            shown.addAll(liveTabs)
            onHomeLiveTabPartUpdated.postValue(true)
        } else {
            onHomeLiveTabResult.postValue(liveTabs.toMutableList())
        }
    }

    /** Shows the stored tabs again and asks for them. */
    fun onLiveHomeTabForceRefresh() {
        requestLiveHomeTab()
    }

    /** The list background colour that the tab [exId] names (its card background), null when it names none. */
    fun getTabListBackGroundColor(exId: String?): Int? {
        val color = onHomeLiveTabResult.value?.firstOrNull { it.exId == exId }?.tabCardBgColor
        if (color.isNullOrEmpty()) return null
        return runCatching { Color.parseColor(color) }.getOrNull()
    }

    /** Posts the stored cards of the tab [exId] on [onLiveMediaCardListCacheResult]. */
    fun getCacheData(exId: String) {
        PPRxDB.fetchDbData(CacheListDbListener(exId, this))
    }

    /** Posts the stored category match cards of the tab [exId] on [onMatchCardFirstResult]. */
    fun getCateMatchCacheData(exId: String) {
        PPRxDB.fetchDbData(CateMatchCacheDbListener(exId, this))
    }

    /** Asks for the category match cards of the tab [exId]: a first load, or a later one (the online counts). */
    fun requestPPCateMatchCards(exId: String?, isFirst: Boolean) {
        fetch(repository.fetchPPCateMatchCards(exId), success = {
            updatePPCateMatchCards(this@HomeLiveRoomViewModel, isFirst, exId, it)
        }, error = {
            onMatchCardErrorResult.postValue(true)
        })
    }

    /** The game tab (its list counts down to its next refresh while it shows). */
    fun isGameTab(): Boolean = tabId == ppHomeLiveTab.TAB_GAME_ID

    /** True when the list has not loaded yet or its last refresh is older than [REFRESH_INTERVAL_MS]. */
    fun needRefreshLiveCard(): Boolean =
        lastRefreshTime == 0L || System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS

    /** Posted when the time-down ends: the list is due for a refresh. */
    val onTimeCompleteLiveData = MutableLiveData<Boolean>()

    private var timeDownJob: Job? = null

    /** Counts down the time left until the list is due for a refresh, then posts [onTimeCompleteLiveData]. */
    fun startTimeDown() {
        stopTimeDown()
        val left = REFRESH_INTERVAL_MS - (System.currentTimeMillis() - lastRefreshTime)
        timeDownJob = viewModelScope.launch {
            delay(left.coerceAtLeast(0L))
            onTimeCompleteLiveData.value = true
        }
    }

    fun stopTimeDown() {
        timeDownJob?.cancel()
        timeDownJob = null
    }

    /** A tab's official cards (the list's top area), each answer with its tab id. */
    private val officalCardsLiveData = MutableLiveData<LiveHomeOfficalCardInfoResult>()

    fun getOfficalCardsLiveData(): LiveData<LiveHomeOfficalCardInfoResult> = officalCardsLiveData

    /**
     * Asks for the official cards of the tab [exId]: posts the answer's cards with the tab id (none
     * for an answer without them) and stores the leading ones under the tab's id.
     */
    fun requestOfficalCards(exId: String) {
        idlFetch(
            onRequest = { requestOfficialRecommend(repository, exId) },
            onResponse = { rsp ->
                val cards = rsp.data?.recommendInfo.orEmpty().map {
                    LiveHomeOfficalCardInfo(it.liveId, it.anchorAvatar, it.heat, it.label, it.labelColor, it.liveTitle)
                }
                officalCardsLiveData.postValue(LiveHomeOfficalCardInfoResult(exId, cards))
                PPRxDB.saveDbData(OfficialCacheSaver(cards.toMutableList<Any>(), this@HomeLiveRoomViewModel, exId))
            },
            onComplete = { finishOfficialRecommend() }
        )
    }

    /** False once a refresh's cards are shown: the cards on screen are entered again. */
    val onEnterRefresh = MutableLiveData<Boolean>()

    /** Syncs the state of the rooms [ids] shown (the live player and the host take the answer's properties). */
    fun justSyncLive(ids: List<Long>) {
        if (ids.isEmpty()) return
        fetch(repository.fetchSyncLiveCards(ids), success = { applySyncLiveProperties(it) })
    }

    /** Refreshes the list of [mTabId] when it has not been loaded yet, is due ([needRefreshLiveCard]) or another tab was shown; true when it did. */
    fun checkRefreshLiveCards(mTabId: String, position: Int, hotNewPush: Boolean = false, extScene: Int = 0): Boolean {
        if (!needRefreshLiveCard() && mTabId == tabId) return false
        tabId = mTabId
        onRefreshLiveCards(mTabId, position, hotNewPush, extScene)
        return true
    }

    /** Asks for the tab's recommended room while the list's entrance shows none. */
    fun checkRecEnterLive(exId: String) {
        if (liveHomeRecommendEntranceLiveData.value == null) recEnterLive(exId)
    }

    fun onRefreshLiveCards(mTabId: String, position: Int, hotNewPush: Boolean = false, extScene: Int = 0) {
        requestLiveCards(REFRESH, mTabId, position, LiveHomeCardManager.getInstance().getRefreshRoomIds(mTabId), extScene)
    }

    fun onLoadMoreLiveCards(mTabId: String, hotNewPush: Boolean = false, extScene: Int = 0) {
        requestLiveCards(LOAD_MORE, mTabId, -1, LiveHomeCardManager.getInstance().getLoadMoreRoomIds(mTabId), extScene)
    }

    private fun requestLiveCards(refreshType: Int, mTabId: String, position: Int, filterRooms: List<Long>, extScene: Int) {
        val extraJson = JSONObject().apply {
            put("firstEnter", firstEnter)
            put("useNewMainPageSwitch", true)
        }.toString()
        idlFetch(
            onRequest = { requestHotRecommend(repository, refreshType, this@HomeLiveRoomViewModel, mTabId, filterRooms, extraJson, extScene) },
            onResponse = { onHotRecommendResponse(this@HomeLiveRoomViewModel, refreshType, extScene, mTabId, position, it) },
            onError = { onHotRecommendFailure(this@HomeLiveRoomViewModel, extScene, refreshType, it) }
        )
    }

    /**
     * A successful answer: keeps its paging state, records the rooms shown as the next requests'
     * filters (the first four for a refresh, the page's rooms for the next page) and posts its cards.
     */
    fun doHotResponseSuccess(isRefresh: Boolean, mTabId: String, data: ResponseRecommendLiveCards, position: Int) {
        firstEnter = false
        data.performanceId?.let { performanceId = it }
        data.timeStamp?.let { timeStamp = it }
        val styleType = data.styleType ?: 0
        val cards = data.zalneRaCards.orEmpty().map { LiveMediaCard(it, styleType) }
        cards.lastOrNull { it.live != null }?.let { lastLiveId = it.live.id }
        val shown: List<ItemBean> = cards
        if (isRefresh) {
            LiveHomeCardManager.getInstance().cacheTopRoomIds(mTabId, shown)
        }
        LiveHomeCardManager.getInstance().cacheRoomIds(mTabId, shown)
        onLiveMediaCardListResult.postValue(ListResult(data.isLastPage == true, cards).apply { loaded = isRefresh })
        if (isRefresh) onEnterRefresh.postValue(false)
    }

    fun doHotImmersiveResponseFailure(isRefresh: Boolean) {
        hotImmersiveFailureLiveData.postValue(isRefresh)
    }

    companion object {
        const val REFRESH = 1
        const val LOAD_MORE = 2
        const val REFRESH_TIP_STATE = 3

        /** How long a shown list stays fresh (no interval is named by the server's answers). */
        const val REFRESH_INTERVAL_MS = 60_000L
    }
}
