/*
 * Holds the music rank data for the live home card and derives UI state from it: a private copy of
 * the songs in the treasure rank, a rotating window of up to three brand infos, and click handling
 * that opens the brand or singer action and reports it. Two parallel tick loops, one for treasure
 * and one for label, each post a growing counter to their LiveData every few seconds. Each loop
 * reads its tick state to decide whether to advance or pause. Each loop runs as one job that a
 * start call launches and a stop call cancels.
 */
package com.zentezo.zalnera.live.livehome.mvvm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicRankBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeBuriedPointServiceProvider
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 唱廊数据
 */
class LiveHomeMusicRankViewModel : BaseV2ViewModel() {
    /**
     * Null until updateMusicRankData is called; until then the click handlers do nothing and both
     * hasMore checks return false.
     */
    var musicRankData: LiveHomeMusicRankBean? = null
        private set
    private var treasureSwitchJob: Job? = null
    private var labelSwitchJob: Job? = null

    // 0 滚动，2 停留
    @Volatile
    private var treasureTickState = 0
    /**
     * Same meaning as treasureTickState: 0 lets the label loop advance, and 2 makes its next tick
     * pause. Any other value stops emissions without ending the loop.
     */
    private var labelTickState = 0
    /**
     * Rebuilt by updateMusicRankData and handed out only as a copy through getMusicList.
     */
    private var musicList: MutableList<MusicBean> = ArrayList()

    private val treasureCountLiveData = MutableLiveData<Int>()
    private val labelCountLiveData = MutableLiveData<Int>()

    var brandInfosLiveData = MutableLiveData<List<String>>()
        private set

    /**
     * A true focusFirst posts 0 even when a loop is already running, so it resets the count
     * without starting a second loop. Otherwise a new loop starts only when no active job exists.
     */
    fun startSwitchTreasureUITask(focusFirst: Boolean) {
        if (focusFirst) {
            treasureCountLiveData.postValue(0)
        }

        val job = treasureSwitchJob
        if (job?.isActive == true) {
            return
        }
        treasureSwitchJob = flow<Int> {
            while (true) {
                delay(5000)
                // With state 2 the loop clears it and waits 3 s more, so that step is 8 s instead
                // of 5 s and then emits.
                if (treasureTickState == 2) {
                    treasureTickState = 0
                    delay(3000)
                }
                if (treasureTickState == 0) {
                    // Counts on from the LiveData's current value; if it holds 4 the loop emits 5.
                    // A missing value counts as 0, so the first emit is 1.
                    emit((treasureCountLiveData.value ?: 0) + 1)
                }
            }
        }.flowOn(Dispatchers.Default)
            .catch {
                // After an error the flow completes, so the job turns inactive and the next start
                // call launches a fresh loop.
                Logz.tag("LivePKViewModel").e(it.cause)
            }.onEach {
                // The state is checked again on collection because it may have changed after the
                // emit.
                if (treasureTickState == 0) {
                    treasureCountLiveData.postValue(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Works the same way as the treasure loop but uses the label counter and state, and it drops
     * errors silently.
     */
    fun startSwitchLabelUITask(focusFirst: Boolean) {
        if (focusFirst) {
            labelCountLiveData.postValue(0)
        }
        val job = labelSwitchJob
        if (job?.isActive == true) {
            return
        }

        labelSwitchJob = flow<Int> {
            while (true) {
                delay(5000)
                if (labelTickState == 2) {
                    labelTickState = 0
                    delay(3000)
                }
                if (labelTickState == 0) {
                    emit((labelCountLiveData.value ?: 0) + 1)
                }
            }
        }.flowOn(Dispatchers.Default)
            .catch {
            }
            .onEach {
                if (labelTickState == 0) {
                    labelCountLiveData.postValue(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Setting the field to null lets the next start call launch a new loop.
     */
    fun stopSwitchLabelUITask() {
        labelSwitchJob?.cancel()
        labelSwitchJob = null
    }

    fun stopSwitchTreasureUITask() {
        treasureSwitchJob?.cancel()
        treasureSwitchJob = null
    }

    /**
     * Returns a copy, so callers can't change the list that updateMusicRankData rebuilds.
     */
    fun getMusicList(): List<MusicBean> {
        val list: MutableList<MusicBean> = ArrayList()
        list.addAll(musicList)
        return list
    }

    fun getLabelCountLiveData(): MutableLiveData<Int> {
        return labelCountLiveData
    }

    fun getTreasureCountLiveData(): MutableLiveData<Int> {
        return treasureCountLiveData
    }

    /**
     * 点击唱廊品牌
     */
    fun onBrandClick(context: Context) {
        musicRankData?.musicBrandAction?.let {
            ActionJumpUtils.openActionWithParams(context, it, null)
            LiveHomeBuriedPointServiceProvider.get().music.reportMusicLabelChartEntry()
        }
    }

    /**
     * 点击唱廊歌手
     */
    fun onSingerClick(context: Context) {
        musicRankData?.musicSingerAction?.let {
            ActionJumpUtils.openActionWithParams(context, it, null)
            LiveHomeBuriedPointServiceProvider.get().music.reportPopularSongChartEntry("")
        }
    }

    fun hasMoreBrandInfos(): Boolean {
        // True only with more than three infos, matching the three-item window used by
        // rotateBrandInfos.
        return (musicRankData?.musicBrandInfos?.size ?: 0) > 3
    }

    fun hasMoreTreasureRank(): Boolean {
        return (musicRankData?.musicTreasureRank?.size ?: 0) > 1
    }

    /**
     * 更新房间音乐榜单数据
     */
    fun updateMusicRankData(musicRankData: LiveHomeMusicRankBean) {
        this.musicRankData = musicRankData
        // Cleared first so songs from earlier data don't remain. Rank entries whose workMusic is
        // null are skipped, so this list can be shorter than the rank.
        musicList.clear()
        musicRankData.musicTreasureRank?.let { list ->
            for (rank in list) {
                rank.workMusic?.let {
                    musicList.add(it)
                }
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. The window wraps around the list: with 5
     * infos and index 4 it shows items 4, 0 and 1. A negative index throws, the catch swallows it,
     * and the LiveData keeps its old value.
     */
    fun rotateBrandInfos(index: Int) {
        try {
            val infos = musicRankData?.musicBrandInfos
            if (infos.isNullOrEmpty()) {
                brandInfosLiveData.value = ArrayList()
                return
            }

            val total = infos.size
            if (total <= 3) {
                brandInfosLiveData.value = infos.toMutableList()
                return
            }

            // 按 index 开始取 3 条，循环取模，避免越界
            val result = (0 until 3).map { offset ->
                infos[(index + offset) % total]
            }
            brandInfosLiveData.value = result.toMutableList()
        } catch (e: Throwable) {
            // 异常时忽略
        }
    }

    companion object
}
