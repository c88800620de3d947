/*
 * Backs a live-home top area: it fetches trend cards, a music rank and program cards through the
 * repository via commonRequest and publishes the results to LiveData. A shared id set keeps each
 * trend or program card exposure from being tracked twice until a refresh clears it. A coroutine
 * timer advances switchCountData every five seconds, but only while switchState is 0. Voice
 * playback and the image viewer move switchState to 1 to pause the timer and to 2 to resume it
 * after an extra three-second wait. Tag and avatar taps ask the server for an action and dispatch
 * it, and room entry is gated by live, room and voice-call state.
 */
package com.zentezo.zalnera.live.livehome.mvvm

import android.app.Dialog
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendRetBean
import com.zentezo.zalnera.live.livehome.mvvm.repository.LiveHomeTopAreaRepository
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.string
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.network.common.viewmodel.ListVoicePlayViewModel
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.trend.IDraggedImageViewer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

class LiveHomeTopAreaViewModel : ListVoicePlayViewModel() {

    companion object

    /**
     * Posted on error as well as on success; a successful response with styleType 1 posts nothing,
     * and an error posts styleType 0 with a null list.
     */
    val trendRetData = MutableLiveData<LiveHomeTrendRetBean>()
    /**
     * Carousel counter: it is reset to 0 only by startSwitchUITask(true) and is otherwise
     * incremented by the timer while switchState is 0.
     */
    val switchCountData = MutableLiveData<Int>()
    //节目卡片
    val programCardsData = MutableLiveData<List<PPProgramBean>>()
    /**
     * Holds at most one element; it is set to an empty list on a non-zero code or null data, and
     * is left unchanged on request failure.
     */
    val musicRankData = MutableLiveData<List<LiveHomeMusicRankBean>>()
    /**
     * Kept so that onCleared can dismiss the viewer when it is a Dialog.
     */
    private var draggedImageViewer: IDraggedImageViewer? = null
    /**
     * At most one timer runs at a time, because startSwitchUITask returns early while this job is
     * active.
     */
    private var switchUiJob: Job? = null
    /**
     * Trend ids and program ids go into the same set; a card's exposure is tracked only if its id
     * is absent.
     */
    private val mExposureIds by lazy { HashSet<Long>() }
    private val mRepository by lazy { LiveHomeTopAreaRepository() }

    // 0:default 1:inner 2:outer
    @Volatile
    private var switchState = 0

    /**
     * Cancels the carousel timer so it stops emitting once the scope is cleared.
     */
    override fun onCleared() {
        MethodTracer.i(83191)
        super.onCleared()
        stopSwitchUITask()
        // The field is nulled before dismissing, so the viewer is released even though dismiss
        // runs on the local copy.
        draggedImageViewer?.also { viewer->
            draggedImageViewer = null
            if(viewer is Dialog){
                viewer.dismiss()
            }
        }
        MethodTracer.o(83191)
    }

    override fun stopVoice() {
        MethodTracer.i(83201)
        super.stopVoice()
        // 2 tells the timer, at its next check, to reset the state to 0 and wait 3 seconds before
        // counting again.
        switchState = 2
        MethodTracer.o(83201)
    }

    override fun playVoice(context: Context, url: String, voiceId: Int) {
        MethodTracer.i(83195)
        // A blocked play leaves switchState unchanged; an allowed play sets 1, which stops
        // carousel emissions until stopVoice or a dismiss sets 2.
        if (checkLiveStateAllowed(true)) {
            switchState = 1
            super.playVoice(context, url, voiceId)
        }
        MethodTracer.o(83195)
    }

    /**
     * Checks, in order, opening a live room, being in a room, then voice calling; the first match
     * returns false, and the toast is shown only when showToast is true.
     */
    private fun checkLiveStateAllowed(showToast: Boolean): Boolean {
        MethodTracer.i(83197)
        if (ZalneRaStateUtils.isOpeningLive) {
            //当前正在创建直播间、不允许操作
            if (showToast) {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    R.string.live_home_card_in_open_live.string()
                )
            }
            MethodTracer.o(83197)
            return false
        }
        if (ZalneRaStateUtils.isInRoom) {
            //当前正在直播间、不允许操作
            if (showToast) {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    R.string.live_home_card_in_live_room.string()
                )
            }
            MethodTracer.o(83197)
            return false
        }
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
            //当前正在语音、不允许操作
            if (showToast) {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    R.string.live_home_card_in_voice_calling.string()
                )
            }
            MethodTracer.o(83197)
            return false
        }
        MethodTracer.o(83197)
        return true
    }

    /**
     * 是否可以进入房间
     */
    private fun checkCanEnterRoom(): Boolean {
        // Unlike checkLiveStateAllowed, being in a room does not block here, and the toast is
        // always shown.
        MethodTracer.i(83189)
        if (ZalneRaStateUtils.isOpeningLive) {
            //当前正在创建直播间、不允许操作
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_home_card_not_allow_enter_other_room.string()
            )
            MethodTracer.o(83189)
            return false
        }
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(false)) {
            //当前正在语音、不允许操作
            ShowUtils.showToast(
                ApplicationContext.getAppContext(),
                R.string.live_home_card_voice_call_not_enter_room.string()
            )
            MethodTracer.o(83189)
            return false
        }
        MethodTracer.o(83189)
        return true
    }

    /**
     * With force true (the default), exposure ids are cleared only if the new trend list is
     * non-empty, so an empty response keeps earlier exposures deduplicated.
     */
    fun requestTopAreaCard(tabId: String, force: Boolean = true) {
        MethodTracer.i(83185)
        commonRequest(
            request = { mRepository.requestTopAreaCard(tabId) },
            onSuccess = {
                val trendList = arrayListOf<LiveHomeTrendBean>()
                it.data?.trendList?.forEach { trend ->
                    trendList.add(LiveHomeTrendBean.from(trend))
                }
                if (force && trendList.isNotEmpty()) {
                    mExposureIds.clear()
                }
                val styleType = if (it.code == 0) {
                    // styleType comes from the data only when code is 0. For example, code 0 with
                    // styleType 1 posts nothing, while code 5 posts styleType 0 with whatever
                    // trends were parsed.
                    it.data?.styleType ?: 0
                } else {
                    0
                }
                if (styleType == 1) {
                    //不更新数据源、不刷新
                } else {
                    trendRetData.value = LiveHomeTrendRetBean(
                        styleType,
                        trendList
                    )
                }
                Logz.tag("LiveHomeTopAreaViewModel")
                    .i("fetchLiveHomeTopAreaCard onResponse code == ${it.code}")
            },
            onError = { err ->
                Logz.tag("LiveHomeTopAreaViewModel")
                    .i("fetchLiveHomeTopAreaCard errCode == ${err.errCode}, errType == ${err.errType}, errMsg == ${err.errMessage}")

                trendRetData.value =
                    LiveHomeTrendRetBean(
                        0,
                        null
                    )
            }
        )
        MethodTracer.o(83185)
    }

    /**
     * 上报曝光
     */
    fun reportExposure(cardType: Int, tabName: String, bean: Any) {
        // Any bean type other than the two handled is ignored; an id is recorded only after its
        // tracking call, so each id reports once until the set is cleared.
        MethodTracer.i(83202)
        when (bean) {
            is LiveHomeTrendBean -> {
                if (!mExposureIds.contains(bean.trendId)) {
                    LiveHomeCobuber.trackTrendCardExposure(cardType, tabName, bean)
                    mExposureIds.add(bean.trendId)
                }
            }
            is PPProgramBean -> {
                if (!mExposureIds.contains(bean.id)) {
                    LiveHomeCobuber.trackProgramEnterRoomExposure(tabName, bean)
                    mExposureIds.add(bean.id)
                }
            }
            else -> {
                //不处理
            }
        }
        MethodTracer.o(83202)
    }

    fun requestMusicRank(tabId: String) {
        MethodTracer.i(83204)
        // No onError is passed, so a failed request leaves musicRankData as it was.
        commonRequest(
            request = { mRepository.requestMusicRank(tabId) },
            onSuccess = {
                if (it.code == 0) {
                    it.data?.let { rank ->
                        musicRankData.value =
                            arrayListOf(LiveHomeDataTranslate.toMusicRankBean(rank))
                    } ?: let {
                        musicRankData.value = arrayListOf()
                    }
                } else {
                    musicRankData.value = arrayListOf()
                }
            }
        )

        MethodTracer.o(83204)
    }

    /**
     * 请求节目排行卡片
     */
    fun requestProgramCards(source: Int) {
        MethodTracer.i(83203)
        // A non-zero code leaves programCardsData untouched; a null card list posts an empty list.
        commonRequest(
            request = { mRepository.requestProgramCards(source) },
            onSuccess = {
                if (it.code == 0) {
                    val programCards = it.data?.programCards
                    if (programCards != null) {
                        val programList = arrayListOf<PPProgramBean>()
                        programCards.forEach { bean ->
                            programList.add(PPProgramBean.copyFrom(bean))
                        }
                        // Every successful load with cards clears the shared exposure set, so the
                        // new cards, and any trends shown alongside them, can be reported again.
                        mExposureIds.clear()
                        programCardsData.value = programList
                    } else {
                        programCardsData.value = emptyList()
                    }
                }
            }
        )
        MethodTracer.o(83203)
    }

    /**
     * 点击 顶瓣、头像 事件
     * cardType 1:顶瓣播放话题 2:派对话题
     */
    private fun dispatchAction(context: Context?, actionJson: String, userId: Long, cardType: Int) {
        // The context comes from a WeakReference in operateTagTrend, so it may already be gone
        // when the response arrives.
        MethodTracer.i(83188)
        if (context == null) {
            MethodTracer.o(83188)
            return
        }
        //进入自己相关房间逻辑
        var action: Action? = null
        try {
            // Escaped quotes are turned back into plain quotes before parsing; on any parse
            // failure action stays null and nothing is dispatched.
            val jsonObj = JSONObject(actionJson.replace("\\\"", "\""))
            action = Action.parseJson(jsonObj, "")
        } catch (e: Throwable) {
            // 解析失败时不处理
        }
        if (action != null) {
            // Type 16 is handled as room entry: it is gated by checkCanEnterRoom, and the author's
            // userId is set as followTargetId before dispatch.
            if (action.type == 16) {
                //进入房间事件
                if (checkCanEnterRoom()) {
                    action.followTargetId = userId
                    ModuleServiceUtil.HostService.actionService?.action(action, context, "")
                    // The entry source is marked after the action is dispatched; a cardType other
                    // than 1 or 2 enters the room without marking a source.
                    when (cardType) {
                        1 -> {
                            // 语音搭子卡主
                            LiveHomeExposureUtil.markEnterRoomSource(
                                "",
                                "music_square",
                                LiveHomeExposureSource.ComeServerSource.create(18, mapOf("tgtUid" to userId)),
                            )
                        }

                        2 -> {
                            // 派对主题卡
                            LiveHomeExposureUtil.markEnterRoomSource(
                                "",
                                "friends_party",
                                LiveHomeExposureSource.ComeServerSource.create(19, mapOf("tgtUid" to userId)),
                            )
                        }
                    }

                }
            } else {
                //非进入房间、可以根据 action 继续处理
                ModuleServiceUtil.HostService.actionService?.action(action, context, "")
            }
        }
        MethodTracer.o(83188)
    }

    /**
     * 标签点击事件 + 头像点击事件
     */
    fun operateTagTrend(
        context: Context,
        trendId: Long,
        trendAuthorId: Long,
        cardType: Int,
        exId: String
    ) {
        MethodTracer.i(83187)
        // The loading indicator is stopped in onCompletion, so it closes on both success and
        // error.
        showLoading("")
        // The context is held weakly so that the pending request does not keep it alive; if it is
        // collected, dispatchAction returns without acting.
        val contextRef = WeakReference(context)
        commonRequest(
            request = { mRepository.operateTagTrend(trendId, trendAuthorId, exId) },
            onSuccess = {
                it.data?.let { res ->
                    res.actionJson?.let { actionJson->
                        dispatchAction(contextRef.get(), actionJson, trendAuthorId, cardType)
                    }
                }
            },
            onError = { err ->
                Logz.tag("LiveHomeTopAreaViewModel")
                    .i("operateTagTrend errCode == ${err.errCode}, errType == ${err.errType}, errMsg == ${err.errMessage}")
            },
            onCompletion = {
                stopLoading()
            }
        )
        MethodTracer.o(83187)
    }

    /**
     * 显示 大图查看弹窗
     */
    fun showDraggedImageDialog(
        context: Context,
        trendBean: LiveHomeTrendBean?,
        cur: Int,
        tabId: String
    ) {
        // Nothing happens when the bean or its images are null.
        MethodTracer.i(83190)
        trendBean?.let { fromBean ->
            fromBean.images?.let { images ->
                val dialog =
                    ModuleServiceUtil.TrendService.trendModuleService?.getDraggedImageViewer(context)
                if (dialog != null) {
                    // The carousel pauses only when a viewer was actually obtained and shown.
                    switchState = 1
                    dialog.showImages(
                        images,
                        cur,
                        fromBean.user.avator ?: "",
                        fromBean.user.name ?: "",
                        fromBean.content,
                        userId = fromBean.user.userId
                    )
                }
                // Stored even when null, replacing any earlier viewer without dismissing it.
                draggedImageViewer = dialog
                if (dialog is Dialog) {
                    dialog.setOnDismissListener {
                        // Dismissing sets 2, so the timer waits 3 extra seconds before it resumes
                        // counting.
                        switchState = 2
                    }
                    // The avatar tap reuses operateTagTrend with cardType 2, passing tabId as the
                    // exId.
                    dialog.setAvatarBlock(
                        fromBean.status,
                        onClick = {
                            operateTagTrend(
                                dialog.context,
                                fromBean.trendId,
                                fromBean.user.userId,
                                2,
                                tabId
                            )
                        }
                    )
                }
            }
        }
        MethodTracer.o(83190)
    }

    /**
     * 开启 顶部区域 弹窗图片轮播定时器
     */
    fun startSwitchUITask(resetCurrent: Boolean) {
        MethodTracer.i(83192)
        if (resetCurrent) {
            // The reset happens even when a timer is already running, so the count restarts
            // without creating a second job.
            switchCountData.value = 0
        }
        switchUiJob?.let {
            if (it.isActive) {
                MethodTracer.o(83192)
                return
            }
        }
        switchUiJob =
            flow {
                delay(5000)
                if (switchState == 2) {
                    switchState = 0
                    delay(3000)
                }
                while (true) {
                    if (switchState == 0) {
                        // Reads the LiveData value on the Default dispatcher and emits the next
                        // count; for example, 3 emits 4.
                        val current = (switchCountData.value ?: 0) + 1
                        emit(current)
                    }
                    delay(5000)
                    if (switchState == 2) {
                        switchState = 0
                        delay(3000)
                    }
                }
            }.flowOn(Dispatchers.Default)
                .catch { cause ->
                    Logz.tag("LivePKViewModel").e(cause.cause)
                }
                .onEach { count ->
                    if (switchState == 0) {
                        // The state is checked again on the collector, because playback or the
                        // viewer may have changed it after the value was emitted.
                        switchCountData.value = count
                    }
                }
                .launchIn(viewModelScope)
        MethodTracer.o(83192)
    }

    /**
     * 关闭 顶部区域 弹窗图片轮播定时器
     */
    fun stopSwitchUITask() {
        MethodTracer.i(83194)
        // The job is nulled so that the next startSwitchUITask builds a fresh flow instead of
        // finding an inactive job.
        switchUiJob?.cancel()
        switchUiJob = null
        MethodTracer.o(83194)
    }
}
