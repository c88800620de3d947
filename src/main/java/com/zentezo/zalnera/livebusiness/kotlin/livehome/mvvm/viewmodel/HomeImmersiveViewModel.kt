/*
 * Polls three kinds of live-room home data (main, assist and fun) for one live id and publishes
 * each kind through its own LiveData. startPolling records the id and starts a collector on the
 * FlowPollingManager's task flow. Each task lambda reads the current id and its PollParams, calls
 * the repository, and waits on the launchOnly job before returning. dispatchResult drops results
 * whose liveId no longer matches. The fetchPreload methods load fun and assist data for other
 * rooms into two-entry LRU caches, refetching after 30000 ms.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.zalnera.live.service.roomMask.translator.LiveRoomMaskTranslator
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingeStageInfo
import com.zentezo.zalnera.livebusiness.kotlin.livehome.manager.FlowPollingManager
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.BaseLiveHomeData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeAssistData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeMainData
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeImmersiveRepository
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeImmersiveViewModel : BaseV2ViewModel() {
    /**
     * Mutable per-task state that carries over between polls of the same task. timestamp is the
     * cursor sent with the next request and advanced from responses. performanceId is only ever
     * reset to an empty string here. parseFun overwrites nextInterval from the server.
     */
    private data class PollParams(
        var performanceId: String = "",
        var timestamp: Long = 0L,
        var nextInterval: Int
    )

    //region 缓存
    private val mFunDataCaches by lazy { LruCache<Long, LiveHomeFunData>(2) }
    /**
     * Both caches hold two live ids, so caching a third evicts the least recently used one.
     */
    private val mAssistDataCaches by lazy { LruCache<Long, LiveHomeAssistData>(2) }
    /**
     * Holds the elapsedRealtime at which each assist entry was cached, because assist data has no
     * timestamp of its own. It evicts independently of mAssistDataCaches, so
     * fetchPreloadAssistData treats a missing time as stale.
     */
    private val mAssistCacheTimes by lazy { LruCache<Long, Long>(2) }
    //endregion

    //region LiveData
    private val mainLive = MutableLiveData<LiveHomeMainData?>()
    private val assistLive = MutableLiveData<LiveHomeAssistData?>()
    private val funLive = MutableLiveData<LiveHomeFunData?>()

    /**
     * Preload results have their own LiveData, so data fetched for another room never overwrites
     * what the polled room shows.
     */
    private val preloadFunLive = MutableLiveData<LiveHomeFunData?>()
    private val preloadAssistLive = MutableLiveData<LiveHomeAssistData?>()

    val mainLiveData: LiveData<LiveHomeMainData?>
        get() = mainLive

    val assistLiveData: LiveData<LiveHomeAssistData?>
        get() = assistLive

    val funLiveData: LiveData<LiveHomeFunData?>
        get() = funLive

    val preloadFunLiveData: LiveData<LiveHomeFunData?>
        get() = preloadFunLive

    val preloadAssistLiveData: LiveData<LiveHomeAssistData?>
        get() = preloadAssistLive
    //endregion

    private val repository by lazy { HomeImmersiveRepository() }

    companion object {
        /**
         * The same strings key mParamsMap, the polling manager tasks and the when in
         * dispatchResult, so all three must stay in sync.
         */
        private const val TaskMain = "TaskMain"
        private const val TaskFun = "TaskFun"
        private const val TaskAssist = "TaskAssist"
    }

    /**
     * Each initial nextInterval matches the period passed to addTask for the same task.
     */
    private val mParamsMap by lazy {
        hashMapOf(
            TaskMain to PollParams(nextInterval = 20),
            TaskAssist to PollParams(nextInterval = 20),
            TaskFun to PollParams(nextInterval = 2)
        )
    }

    /**
     * Created lazily, on the first startCollectIfIdle, pause, resume or onCleared call. Each
     * lambda calls requireLiveId when it runs rather than capturing an id, so after a room switch
     * the next run polls the new room. After clearPolling sets the id to 0, requireLiveId throws a
     * CancellationException instead.
     */
    private val mPollingManager by lazy {
        FlowPollingManager(viewModelScope).apply {
            addTask(TaskMain, 20, true) {
                fetchMainData(requireLiveId(), paramsFor(TaskMain))
            }
            addTask(TaskAssist, 20, true) {
                fetchAssistData(requireLiveId(), paramsFor(TaskAssist))
            }
            addTask(TaskFun, 2, true) {
                fetchFunData(requireLiveId(), paramsFor(TaskFun))
            }
        }
    }
    /**
     * Only one collector runs at a time, and startCollectIfIdle checks this job before launching
     * another.
     */
    private var collectJob: Job? = null

    /**
     * A zero cursor, on the first poll or after clearPolling, is seeded with the current
     * wall-clock time. join() makes the caller wait until the success callback has set result, so
     * the value is returned only after the callback runs. The failure callback rethrows the error
     * message as a CancellationException.
     */
    private suspend fun fetchMainData(liveId: Long, options: PollParams): LiveHomeMainData? {
        if (options.timestamp <= 0) options.timestamp = System.currentTimeMillis()
        var result: LiveHomeMainData? = null
        launchOnly(
            repository.fetchLiveMainData(
                liveId,
                options.performanceId,
                options.timestamp,
                2,
                22,
                0
            ), {
                val casted = it.build()
                // An empty array leaves result null and the cursor unchanged. Otherwise the first
                // element's timestamp becomes the cursor for the next request.
                if (casted.count > 0) {
                    options.timestamp = casted.array.first().timestamp
                    result = LiveHomeMainData.from(liveId, casted.array.first())
                }
            }, {
                throw CancellationException(it.message)
            }).join()
        return result
    }

    /**
     * Assist polling keeps no timestamp cursor and sends only the performanceId.
     */
    private suspend fun fetchAssistData(liveId: Long, options: PollParams): LiveHomeAssistData? {
        var result: LiveHomeAssistData? = null
        launchOnly(repository.fetchLiveAssistData(liveId, options.performanceId, 0), {
            result = parseAssist(it.build(), liveId)
        }, {
            throw CancellationException(it.message)
        }).join()
        return result
    }

    /**
     * Picks the background in priority order. When an effect is present, a non-empty svgaUrl wins,
     * then a non-empty pag, then the picture. Without an effect, a non-empty pag wins, otherwise
     * the picture. For example, an effect with an empty svgaUrl and an empty pag falls back to
     * backgroudPic.
     */
    private fun parseAssist(casted: LZLiveBusinessPtlbuf.ResponseLiveAssistData, liveId: Long): LiveHomeAssistData {
        // ---------------------------------背景----------------------------------------------------
        val liveBg = if (casted.hasLiveBackground()) {
            casted.liveBackground?.let {
                if (it.hasBackgroudEffect()) {
                    if (!TextUtils.isEmpty(it.backgroudEffect?.svgaUrl)) {
                        CommonEffectInfo.copyFrom(it.backgroudEffect)
                    } else if (it.hasBackgroudPag() && it.backgroudPag?.isNotEmpty() == true) {
                        CommonEffectInfo.copyFromPag(it.backgroudPag)
                    } else {
                        CommonEffectInfo.copyFrom(it.backgroudPic)
                    }
                } else {
                    if (it.hasBackgroudPag() && it.backgroudPag?.isNotEmpty() == true) {
                        CommonEffectInfo.copyFromPag(it.backgroudPag)
                    } else {
                        CommonEffectInfo.copyFrom(it.backgroudPic)
                    }
                }
            }
        } else {
            null
        }
        // ---------------------------------语音开关-------------------------------------------------
        val pbSwitch = if (casted.hasLiveFunSwitch()) {
            casted.liveFunSwitch
        } else {
            null
        }
        val liveFunSwitch = pbSwitch?.let {
            LiveFunSwitch.from(it)
        }
        //----------------------------------生成数据-------------------------------------------------
        return LiveHomeAssistData(
            liveId,
            liveBackground = liveBg,
            liveFunSwitch = liveFunSwitch
        )
    }

    private suspend fun fetchFunData(liveId: Long, options: PollParams): LiveHomeFunData? {
        var data: LiveHomeFunData? = null
        launchOnly(repository.fetchLiveFunModePolling(liveId, options.timestamp, options.performanceId), {
            data = parseFun(it.build(), liveId, options)
        }, {
            throw CancellationException(it.message)
        }).join()
        return data
    }

    /**
     * options is null for preload fetches. In that case nothing in PollParams is touched, and the
     * timestamp check compares against 0, so any payload with a positive timestamp is applied.
     */
    private fun parseFun(
        casted: LZLiveBusinessPtlbuf.ResponseLiveFunModePolling,
        liveId: Long,
        options: PollParams? = null
    ): LiveHomeFunData {
        // Only a positive requestInterval replaces nextInterval. A 0 keeps the previous value.
        if (casted.requestInterval > 0) {
            options?.nextInterval = casted.requestInterval
        }
        //---------------------------语音连麦-----------------------------------------------------
        // 连麦组件
        val voiceWithCall: CallChannel? = if (casted.hasCallChannel()) {
            casted.callChannel?.let { CallChannel(it) }
        } else {
            null
        }
        // PK
        val livePk = if (casted.hasPkInfos()) {
            casted.pkInfos?.let {
                LivePKInfo.parsePbPkInfo(it)
            }
        } else {
            null
        }
        // 演唱台
        val liveSing = casted.singStageInfo?.let {
            LiveSingeStageInfo.parseFrom(it)
        }
        val liveHomeFun = LiveHomeFunData(
            liveId = liveId,
            livePk = livePk,
            singStageInfo = liveSing,
            voiceWithCall = voiceWithCall
        )
        // Seat and mode fields are applied only when the payload decompresses, hasLiveFunData is
        // true and its timestamp is strictly newer than the cursor. For example, with a cursor of
        // 1000, a payload stamped 1000 is skipped, enabled is not set here, and dispatchResult
        // then reuses the previously published seat fields.
        LiveGeneralData.getUnGzipData(casted.liveFunData)?.data?.toByteArray()?.let {
            if (casted.hasLiveFunData()) {
                val liveModeFunData = LZModelsPtlbuf.liveFunData.parseFrom(it)
                if (liveModeFunData != null && liveModeFunData.timestamp > (options?.timestamp
                        ?: 0L)
                ) {
                    options?.timestamp = liveModeFunData.timestamp
                    // seqNo is stamped here, and fetchPreloadFunData later measures the cache age
                    // from it.
                    liveHomeFun.seqNo = SystemClock.elapsedRealtime()
                    liveHomeFun.enabled = true
                    // A mask payload registers mask-seat state with LiveMaskPlayWayManager for
                    // this liveId. A payload without one clears that state, so a room that ended
                    // mask play does not keep old mask seats.
                    if (liveModeFunData.hasMaskInfo()) {
                        val roomMaskInfo = liveModeFunData.maskInfo?.let { maskData ->
                            LiveRoomMaskTranslator.translate(maskData)?.also { info ->
                                liveModeFunData.seatsList?.let { data ->
                                    LiveMaskPlayWayManager.setMaskSeatSync(
                                        liveId,
                                        data,
                                        info
                                    )
                                }
                            }
                        }
                        liveHomeFun.maskInfo = roomMaskInfo
                    } else {
                        LiveMaskPlayWayManager.clearMaskSeat(liveId)
                    }
                    // A null seats list becomes an empty list rather than null.
                    val seats = liveModeFunData.seatsList?.mapNotNull {
                        LiveFunSeatDataTranslate.translate(it)
                    } ?: emptyList()
                    liveHomeFun.seats = seats

                    val tabIndex = liveModeFunData.njData?.voiceType
                    liveHomeFun.tabIndex = tabIndex

                    // The mini game, switch and mode fields are set only when present, so when
                    // absent they keep the defaults of this fresh object.
                    if (liveModeFunData.hasSmallGameInfo()) {
                        val miniGameInfo = liveModeFunData.smallGameInfo?.let {
                            LiveRoomGameDataTranslate.translate(it) as LiveMiniGameInfo
                        }
                        liveHomeFun.miniGameInfo = miniGameInfo
                    }
                    if (liveModeFunData.hasFunSwitch()) {
                        val funSwitch = liveModeFunData.funSwitch?.let {
                            LiveFunSwitch.from(it)
                        }
                        liveHomeFun.funSwitch = funSwitch
                    }
                    if (liveModeFunData.hasLiveModelId()) {
                        liveHomeFun.modeType = LiveModeType.parseValue(liveModeFunData.liveModelId)
                    }
                }
            }
        }
        return liveHomeFun
    }

    /**
     * A different id first clears the old room's cursors, collector and LiveData, then stores the
     * new id. Calling again with the same id only makes sure the collector is running.
     */
    fun startPolling(liveId: Long) {
        if (liveId != this.liveId) {
            clearPolling()
            this.liveId = liveId
        }
        startCollectIfIdle()
    }

    private fun startCollectIfIdle() {
        if ((collectJob != null) && (collectJob?.isActive == true)) {
            // 正在收集
        } else {
            // Collecting on Dispatchers.Main lets dispatchResult assign LiveData.value directly,
            // because setValue must be called on the main thread.
            collectJob = viewModelScope.launch(Dispatchers.Main) {
                mPollingManager.getTasksFlow().collect { dispatchResult(it) }
            }
        }
    }

    private fun dispatchResult(taskResult: FlowPollingManager.TaskResult<*>) {
        // The id is read once, so the match check and both log lines see the same value. A result
        // for the old room that arrives after a switch is dropped. So is a null result, because
        // the as? cast yields null.
        val pollLiveId = liveId
        val homeData = taskResult.data as? BaseLiveHomeData
        if (homeData != null && homeData.liveId == pollLiveId) {
            when (taskResult.taskId) {
                TaskMain -> {
                    mainLive.value = taskResult.data as LiveHomeMainData
                }
                TaskAssist -> {
                    val assistData = taskResult.data as LiveHomeAssistData
                    // The assist data and its time are stored together, so fetchPreloadAssistData
                    // can judge freshness for this room.
                    mAssistDataCaches.put(assistData.liveId, assistData)
                    mAssistCacheTimes.put(assistData.liveId, SystemClock.elapsedRealtime())
                    assistLive.value = assistData
                }
                TaskFun -> {
                    val funData = taskResult.data as LiveHomeFunData
                    // Only enabled results, which carry a fresh seat payload, are cached. Other
                    // results take seats, mask, tab, game, switch and mode from the currently
                    // published value, while PK, sing stage and call data come from the new
                    // response.
                    if (funData.enabled) {
                        mFunDataCaches.put(funData.liveId, funData)
                    } else {
                        funLive.value?.let { old ->
                            funData.seats = old.seats
                            funData.maskInfo = old.maskInfo
                            funData.tabIndex = old.tabIndex
                            funData.miniGameInfo = old.miniGameInfo
                            funData.funSwitch = old.funSwitch
                            funData.modeType = old.modeType
                        }
                    }
                    funLive.value = funData
                }
                else -> {
                }
            }
            val log = LiveHomeLogServiceProvider.instance.log
            if (ApplicationUtils.isDebug && log.isEnabled()) {
                log.d("收到轮询的数据-> task=${taskResult.taskId}，liveId=${pollLiveId}")
            }
        } else {
            val log = LiveHomeLogServiceProvider.instance.log
            if (ApplicationUtils.isDebug && log.isEnabled()) {
                log.d("pollLiveId=${pollLiveId} 出现不一致，不处理分发")
            }
        }
    }

    /**
     * Volatile, so that writes made in startPolling and clearPolling are visible to the task
     * lambdas and dispatchResult on whatever thread they run.
     */
    @Volatile
    private var liveId: Long = 0

    private fun requireLiveId(): Long {
        // An id of 0 or less means no room is set, for example after clearPolling, and the poll is
        // abandoned with a CancellationException.
        if (liveId <= 0) {
            throw CancellationException("LiveId must > 0!")
        }
        return liveId
    }

    private fun paramsFor(id: String): PollParams {
        // All three task ids are in the map, so this throws only for an unknown id.
        return mParamsMap[id] ?: run {
            throw CancellationException("task=$id 没有参数信息")
        }
    }

    fun pause() {
        mPollingManager.pause()
    }

    fun resume() {
        mPollingManager.resume()
    }

    /**
     * The manager's tasks are removed before the state is reset.
     */
    override fun onCleared() {
        super.onCleared()
        mPollingManager.remove()
        clearPolling()
    }

    fun cachedFunData(liveId: Long): LiveHomeFunData? = mFunDataCaches[liveId]

    fun cachedAssistData(liveId: Long): LiveHomeAssistData? = mAssistDataCaches[liveId]

    /**
     * If nothing is cached, the let yields null and null != false, so it fetches. A cached entry
     * fetches only when older than 30000 ms by seqNo: with seqNo 100000 and now 125000, the age of
     * 25000 is not over the limit, so it is skipped. The request uses a zero timestamp and an
     * empty performanceId without options, so the polling cursors stay untouched. Failures are
     * ignored by the empty callback.
     */
    fun fetchPreloadFunData(liveId: Long) {
        if (cachedFunData(liveId)?.let {
                val now = SystemClock.elapsedRealtime()
                (now - it.seqNo) > 30000
            } != false
        ) {
            //缓存不存在，或者已经过期了
            launchOnly(repository.fetchLiveFunModePolling(liveId, 0, ""), {
                parseFun(it.build(), liveId).let { data ->
                    mFunDataCaches.put(liveId, data)
                    preloadFunLive.value = data
                }
            }, {
            })
        }
    }

    fun fetchPreloadAssistData(liveId: Long) {
        // This uses the same 30000 ms staleness rule, measured against the elapsedRealtime at
        // which the entry was cached.
        if (cachedAssistData(liveId)?.let {
                val now = SystemClock.elapsedRealtime()
                // A missing time entry counts as stale through ?: true.
                mAssistCacheTimes[liveId]?.let { t -> (now - t) > 30000 } ?: true
            } != false
        ) {
            launchOnly(repository.fetchLiveAssistData(liveId, "", 0), {
                parseAssist(it.build(), liveId).let { data ->
                    mAssistDataCaches.put(liveId, data)
                    mAssistCacheTimes.put(liveId, SystemClock.elapsedRealtime())
                    preloadAssistLive.value = data
                }
            }, {
            })
        }
    }

    /**
     * Cursors and performanceId are reset so the next room starts from a fresh timestamp.
     * nextInterval is kept.
     */
    fun clearPolling() {
        collectJob?.cancel()
        collectJob = null
        mParamsMap.forEach {
            it.value.performanceId = ""
            it.value.timestamp = 0L
        }
        // LiveData is nulled only when an id was set, so a second clearPolling call does not emit
        // null again.
        if (liveId != 0L) {
            liveId = 0
            (mainLive as MutableLiveData).value = null
            assistLive.value = null
            funLive.value = null
        }
    }
}
