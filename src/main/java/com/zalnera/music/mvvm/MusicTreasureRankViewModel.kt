/*
 * Loads a paged music rank list and a list of top banners, and opens the rank rule page.
 * getSingerMusicRank fetches one page through the repository, using performanceId as the cursor.
 * It syncs each song's play state with the song now playing, appends the songs to musicList and
 * publishes a MusicTreasureRankResultBean. getMusicTreasureTopList converts and serializes banners
 * on a background dispatcher, and posts them only when the response is newer than the last one
 * handled and its JSON differs. Call getSingerMusicRank(true) first; calls with false then
 * continue from the stored cursor.
 */
package com.zalnera.music.mvvm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.music.bean.MusicTreasureRankBean
import com.zalnera.music.bean.MusicTreasureRankResultBean
import com.zalnera.music.bean.MusicTreasureTopBannerBean
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.mvvm.repository.MusicTreasureRankRepository
import com.zalnera.music.translate.MusicTranslate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicTreasureRankViewModel : BaseV2ViewModel() {

    // 表示下一页请求的参数，第一页和刷新时应为空字符串
    var performanceId = ""

    //乐库榜单榜单数据Livedata
    val musicTreasureRankLiveData = MutableLiveData<MusicTreasureRankResultBean>()

    //乐库的数据
    val musicList = mutableListOf<MusicBean>()

    private val _musicTreasureTopBannerLiveData by lazy { MutableLiveData<List<MusicTreasureTopBannerBean>>() }

    // 上次下发的顶部运营位数据的json，内容相同时不再通知
    var topBannerJson = ""

    // 顶部运营位响应的序号，只下发不早于已处理的那次响应的结果
    private var topBannerSeq = 0
    /**
     * topBannerSeq is incremented on the response callback, while topBannerHandledSeq is read and
     * written under the view model lock. For example, if the coroutine for response 2 finishes
     * before the one for response 1, handled becomes 2, and response 1 then fails 1 > 2 and is
     * dropped.
     */
    private var topBannerHandledSeq = 0

    // 榜单规则action
    var ruleAction: String? = ""

    private val mMusicRankRepository by lazy { MusicTreasureRankRepository() }
    //乐库歌曲列表
    fun getMusicList(data: List<MusicTreasureRankBean>): List<MusicBean> {
        MethodTracer.i(42560)
        val list = mutableListOf<MusicBean>()
        data.forEach {
            it.musicInfo?.let { it1 -> list.add(it1) }
        }
        MethodTracer.o(42560)
        return list
    }

    /**
     * Returns a copy, so callers cannot change musicList through the returned list.
     */
    fun getMusicLists(): List<MusicBean> {
        MethodTracer.i(42559)
        val arrayList = mutableListOf<MusicBean>()
        arrayList.addAll(musicList)
        MethodTracer.o(42559)
        return arrayList
    }

    fun getMusicTreasureRanLiveData(): MutableLiveData<MusicTreasureRankResultBean> {
        return musicTreasureRankLiveData
    }

    fun getMusicTreasureTopBannerLiveData(): LiveData<List<MusicTreasureTopBannerBean>> {
        MethodTracer.i(42556)
        val data = _musicTreasureTopBannerLiveData
        MethodTracer.o(42556)
        return data
    }

    //获取乐库榜单列表数据
    fun getSingerMusicRank(isRefresh: Boolean) {
        MethodTracer.i(42558)
        // Clears the cursor before the fetch, so a refresh asks for the first page.
        if (isRefresh) performanceId = ""
        idlFetch({
            mMusicRankRepository.fetchSingerMusicRank(performanceId)
        }, onResponse = {
            if (isRefresh) {
                // This runs before the code check, so a failed refresh still empties musicList.
                musicList.clear()
            }
            if (it.code == 0) {
                performanceId = it.data?.performanceId ?: ""
                it.data?.let { rankInfo ->
                    ruleAction = rankInfo.ruleAction
                    val musicTreasureList =
                        MusicTranslate.translateMusicTreasureMusicList(rankInfo.musicList)
                    // Snapshot of the playing song. A matching workId copies its playState, and
                    // every other song is set to 0.
                    val currentMusic = MusicDataManager.getCurrentMusicLiveData().value
                    //乐库榜单数据转换成MusicBean
                    musicTreasureList.forEach { musicTreasureRankBean ->
                        musicTreasureRankBean.musicInfo?.let { musicInfo ->
                            if (currentMusic != null && musicInfo.workId == currentMusic.workId) {
                                musicInfo.playState = currentMusic?.playState ?: 0
                            } else {
                                musicInfo.playState = 0
                            }
                            musicList.add(musicInfo)
                        }
                    }
                    // A null isLastPage counts as the last page, which stops further paging.
                    musicTreasureRankLiveData.value =
                        MusicTreasureRankResultBean(
                            isRefresh,
                            musicTreasureList,
                            rankInfo.isLastPage ?: true,
                            rankInfo.performanceId
                        )

                } ?: run { musicTreasureRankLiveData.value =
                    MusicTreasureRankResultBean(
                        isRefresh,
                        listOf(),
                        true
                    )
                }
            } else {
                // A failed response still emits an empty last-page result carrying isRefresh, so
                // the observer can end its loading state.
                musicTreasureRankLiveData.value =
                    MusicTreasureRankResultBean(
                        isRefresh,
                        listOf(),
                        true
                    )
            }
        })
        MethodTracer.o(42558)
    }

    // 顶部运营位信息
    fun getMusicTreasureTopList() {
        MethodTracer.i(42562)
        idlFetch({
            mMusicRankRepository.fetchSingerMusicTopList()
        }, onResponse = {
            if (it.code == 0) {
                // The sequence number is taken before the coroutine launches, so it follows the
                // order in which responses arrived, not the order in which conversions finish.
                val seq = ++topBannerSeq
                viewModelScope.launch(Dispatchers.Default) {
                    val beans = it.data?.musicWorkTopBanners?.let { banners ->
                        ArrayList<MusicTreasureTopBannerBean>(10).apply {
                            banners.forEach { banner ->
                                add(MusicTreasureTopBannerBean.from(banner))
                            }
                        }
                    }
                    // The serialized form is compared with topBannerJson so that identical banner
                    // lists are not posted again.
                    val result = LtGsonUtil.toJson3(beans)
                    synchronized(this@MusicTreasureRankViewModel) {
                        if (seq > topBannerHandledSeq) {
                            topBannerHandledSeq = seq
                            if (topBannerJson != result) {
                                topBannerJson = result
                                // postValue is used because this runs on Dispatchers.Default, off
                                // the main thread.
                                _musicTreasureTopBannerLiveData.postValue(beans)
                            }
                        }
                    }
                }
            }
        })
        MethodTracer.o(42562)
    }

    // 打开榜单规则页面
    fun openRule(context: Context) {
        MethodTracer.i(42561)
        // A null ruleAction is passed on as "".
        ActionJumpUtils.openActionWithParams(context, ruleAction ?: "", null)
        MethodTracer.o(42561)
    }
}
