/*
 * Backs the top area of a live home screen. It fetches recommended trend cards, program cards and
 * a music rank through a lazily created repository and publishes each result on its own LiveData.
 * It reports each card's exposure only once, and it runs an auto-advancing carousel index. It also
 * checks the live, mini-window and voice-call state before playing audio or entering a room. The
 * volatile switchState is shared by play, the image viewer, playback completion and the carousel
 * loop, and the loop reads it to decide when to advance.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.network.common.viewmodel.ListVoicePlayViewModel
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.trend.IDraggedImageViewer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicRankBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendRetBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.mvvm.repository.LiveHomeTopAreaRepository
import com.zentezo.zalnera.live.livehome.translate.LiveHomeDataTranslate
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.dorvinia.cylavik.livebusiness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import java.lang.ref.WeakReference

class LiveHomeTopAreaViewModel : ListVoicePlayViewModel() {
    companion object {

    }

    /**
     * The coroutine running the carousel; startSwitchUITask launches nothing new while this job is
     * active.
     */
    private var switchJob: Job? = null

    /**
     * Carousel state: 0 lets the loop emit and apply a new index; 1 (set by play and by opening
     * the image viewer) blocks advancing; 2 (set on playback completion and viewer dismissal)
     * makes the loop reset to 0 after an extra 3-second wait.
     */
    @Volatile
    private var switchState: Int = 0

    val cardTopAreaLiveData: MutableLiveData<LiveHomeTrendRetBean> = MutableLiveData()
    val switchIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    val ppProgramsLiveData: MutableLiveData<List<PPProgramBean>> = MutableLiveData()

    val musicRankLiveData: MutableLiveData<List<LiveHomeMusicRankBean>> = MutableLiveData()

    /**
     * Ids already reported as exposed; trend ids and program ids share this one set, and it is
     * cleared when fresh card lists arrive.
     */
    private val exposureIdsLazy: Lazy<HashSet<Long>> = lazy { HashSet() }
    private val exposureIds: HashSet<Long> by exposureIdsLazy

    private val repositoryLazy: Lazy<LiveHomeTopAreaRepository> = lazy { LiveHomeTopAreaRepository() }
    private val repository: LiveHomeTopAreaRepository by repositoryLazy



    /**
     * 判断是否满足进房条件
     */
    private fun checkCanEnterRoom(): Boolean {
        // Refuses room entry, with a toast, while in jockey mini state or while a voice call is
        // active.
        if (ZalneRaStateUtils.isJockeyMiniState()) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_home_card_not_allow_enter_other_room))
            return false
        }
        val voiceCallModuleService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        if (voiceCallModuleService.isVoiceCalling(false)) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_home_card_voice_call_not_enter_room))
            return false
        }
        return true
    }

    /**
     * 判断是否满足播放条件
     */
    private fun checkCanPlay(showMsg: Boolean): Boolean {
        // Same gate as room entry plus the listen mini state; toasts are shown only when showMsg
        // is true.
        if (ZalneRaStateUtils.isJockeyMiniState()) {
            if (showMsg) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_home_card_in_open_live))
            }
            return false
        }
        if (ZalneRaStateUtils.isListenMiniState()) {
            if (showMsg) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_home_card_in_live_room))
            }
            return false
        }
        val voiceCallModuleService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        if (voiceCallModuleService.isVoiceCalling(false)) {
            if (showMsg) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_home_card_in_voice_calling))
            }
            return false
        }
        return true
    }

    private fun handleActionJson(context: Context?, json: String, tgtUid: Long, cardType: Int) {
        if (context == null) return
        runCatching {
            // Escaped quotes are unescaped before parsing; any parse failure is swallowed by
            // runCatching, so nothing runs.
            val actionJson = JSONObject(json.replace("\\\"", "\""))
            Action.parseJson(actionJson, "")
        }.onSuccess { action ->
            if (action.type == 16) {
                if (checkCanEnterRoom()) {
                    action.followTargetId = tgtUid
                    ModuleServiceUtil.HostService.actionService?.action(action, context, "")
                    // Records the exposure source by card type: 2 uses "friends_party" with source
                    // type 19, 1 uses "music_square" with 18, and other card types record nothing.
                    when (cardType) {
                        2 -> {
                            LiveHomeExposureUtil.updateSource("", "friends_party", LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(19, mapOf("tgtUid" to tgtUid)))
                        }
                        1 -> {
                            LiveHomeExposureUtil.updateSource("", "music_square", LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(18, mapOf("tgtUid" to tgtUid)))
                        }
                    }
                }
            } else {
                ModuleServiceUtil.HostService.actionService?.action(action, context, "")
            }
        }
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // Marks playback as finished so the carousel resumes after its extra pause.
        switchState = 2
    }

    /**
     * Reports a trend or program card only the first time its id is seen since the last clear;
     * beans of other types are ignored.
     */
    fun onCardExposure(cardType: Int, tabName: String, bean: Any) {
        val ids = exposureIds
        if (bean is LiveHomeTrendBean) {
            if (!ids.contains(bean.trendId)) {
                LiveHomeCobuber.reportTrendCardExposure(cardType, tabName, bean)
                ids.add(bean.trendId)
            }
        } else if (bean is PPProgramBean) {
            if (!ids.contains(bean.id)) {
                LiveHomeCobuber.reportProgramExposure(tabName, bean)
                ids.add(bean.id)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        stopSwitchUITask()
        // The field is nulled before dismissing so the viewer is not kept after the model is
        // cleared; non-DialogFragment viewers are only dropped.
        val viewer = draggedImageViewer ?: return
        draggedImageViewer = null
        if (viewer is DialogFragment) {
            viewer.dismissAllowingStateLoss()
        }
    }


    /**
     * 获取顶部区域的推荐卡片列表
     */
    fun requestTopAreaCard(tabId: String, force: Boolean = true) {
        idlFetch({
            repository.fetchRecTopicTrend(tabId)
        }, { resp ->
            val retCards = ArrayList<LiveHomeTrendBean>()
            resp.data?.trendList?.forEach {
                retCards.add(LiveHomeTrendBean.from(it))
            }
            // A forced refresh that returns cards clears the exposure set so the new cards can
            // report again; an empty result keeps it.
            if (force && retCards.isNotEmpty()) {
                this@LiveHomeTopAreaViewModel.exposureIds.clear()
            }
            // A non-zero response code forces style 0. For example, code 0 with styleType 2 and
            // three trends posts (2, three cards), while code 5 posts (0, cards).
            val styleType = if (resp.code == 0) {
                resp.data?.styleType ?: 0
            } else {
                0
            }
            // 推荐类型为1的时候，不下发卡片数据
            if (styleType != 1) {
                cardTopAreaLiveData.value = LiveHomeTrendRetBean(styleType, retCards)
            }
            Logz.tag("LiveHomeTopAreaViewModel")
                .i("fetchLiveHomeTopAreaCard onResponse code == ${resp.code}")
        }, { err ->
            Logz.tag("LiveHomeTopAreaViewModel")
                .i("fetchLiveHomeTopAreaCard errCode == ${err.errCode}, errType == ${err.errType}, errMsg == ${err.errMessage}")
            // On a request error, observers receive style 0 with a null list.
            cardTopAreaLiveData.value = LiveHomeTrendRetBean(0, null)
        })
    }

    fun requestProgramCards(source: Int) {
        idlFetch({
            repository.fetchProgramCards(source)
        }, { resp ->
            if (resp.code == 0) {
                resp.data?.programCards?.let { list ->
                    val ppPrograms = ArrayList<PPProgramBean>(list.size)
                    list.forEach {
                        ppPrograms.add(PPProgramBean.copyFrom(it))
                    }
                    // Every non-null program list clears the exposure set, including the trend ids
                    // in it, regardless of any force flag.
                    exposureIds.clear()
                    ppProgramsLiveData.value = ppPrograms
                } ?: run {
                    val data: List<PPProgramBean> = emptyList()
                    ppProgramsLiveData.value = data
                }
            }

        })
    }

    fun requestMusicRank(tabId: String) {
        idlFetch({
            repository.fetchMusicRankInfo(tabId)
        }, { resp ->
            if (resp.code == 0) {
                resp.data?.let {
                    // The single rank bean is wrapped in a one-element list; null data or a failed
                    // code posts an empty list instead.
                    val rankBean = LiveHomeDataTranslate.toMusicRankBean(it)
                    musicRankLiveData.value = mutableListOf(rankBean)
                } ?: run {
                    musicRankLiveData.value = ArrayList()
                }
            } else {
                // 失败兜底
                musicRankLiveData.value = ArrayList()
            }
        })
    }


    /**
     * 请求话题动态操作，并执行返回的 action
     */
    fun operateTagTrend(context: Context, trendId: Long, trendAuthorId: Long, cardType: Int, exId: String) {
        showLoading("")
        // The context is held weakly; if it has been collected when the response arrives,
        // handleActionJson returns without acting.
        val contextWeakReference = WeakReference(context)
        idlFetch({
            repository.operateTopicTrend2(trendId, trendAuthorId, exId)
        }, { resp ->
            val json = resp.data?.actionJson
            // A response without actionJson does nothing beyond the final block.
            if (json != null) {
                handleActionJson(contextWeakReference.get(), json, trendAuthorId, cardType)
            }
        }, { err ->
            Logz.tag("LiveHomeTopAreaViewModel")
                .i("operateTagTrend errCode == ${err.errCode}, errType == ${err.errType}, errMsg == ${err.errMessage}")
        }, {
            // Ends the loading indicator started above.
            stopLoading()
        })
    }

    /**
     * 动态图片展示
     */
    private var draggedImageViewer: IDraggedImageViewer? = null
    fun showDraggedImageDialog(context: Context, trendBean: LiveHomeTrendBean?, pos: Int, tabId: String) {
        // Nothing is shown without a bean or images; switchState becomes 1 only when a viewer is
        // actually obtained.
        if (trendBean == null) return
        val images = trendBean.images ?: return
        val draggedImageViewer = ModuleServiceUtil.TrendService.trendModuleService?.getDraggedImageViewer(context)?.also {
            switchState = 1
            it.show(images, pos, trendBean.user.avator ?: "", trendBean.user.name ?: "", trendBean.content, userId = trendBean.user.userId)
        }
        this.draggedImageViewer = draggedImageViewer
        if (draggedImageViewer != null && draggedImageViewer is DialogFragment) {
            draggedImageViewer.setOnDismissListener {
                switchState = 2
            }
            // The avatar tap calls operateTagTrend with card type 2, passing tabId as exId, and
            // uses the dialog's own context; a detached dialog with no context does nothing.
            draggedImageViewer.setAvatarBlock(trendBean.status) {
                val viewer = draggedImageViewer as DialogFragment
                val fragmentContext = viewer.context ?: return@setAvatarBlock
                operateTagTrend(fragmentContext, trendBean.trendId, trendBean.user.userId, 2, tabId)
            }
        }
    }

    fun startSwitchUITask(focusFirst: Boolean = false) {
        if (focusFirst) {
            // focusFirst resets the index to 0 even when the loop is already running.
            switchIndexLiveData.value = 0
        }
        if (switchJob?.isActive == true) {
            return
        }
        // Timeline: wait 5 s, then emit current index + 1 while state is 0, then wait 5 s again.
        // From index 0 this gives 1 at 5 s and 2 at 10 s. Each time state 2 is found, 3 extra
        // seconds are added. The index grows without a bound here.
        switchJob = flow {
            delay(5 * 1000)
            if (switchState == 2) {
                switchState = 0
                delay(3 * 1000)
            }
            while (true) {
                if (switchState == 0) {
                    emit((switchIndexLiveData.value ?: 0) + 1)
                }
                delay(5 * 1000)
                if (switchState == 2) {
                    switchState = 0
                    delay(3 * 1000)
                }
            }
        }.flowOn(Dispatchers.Main)
            .catch {
                Logz.tag("LivePKViewModel").e(it.cause)
            }
            .onEach { index ->
                if (switchState == 0) {
                    switchIndexLiveData.value = index
                }
            }
            .launchIn(viewModelScope)
    }

    fun stopSwitchUITask() {
        // Nulling the job lets the next start launch a fresh loop.
        switchJob?.cancel()
        switchJob = null
    }

    override fun play(context: Context, url: String, position: Int) {
        if (!checkCanPlay(true)) {
            return
        }
        // Pauses the carousel during playback; a refused play leaves the state unchanged.
        switchState = 1
        super.play(context, url, position)
    }
}
