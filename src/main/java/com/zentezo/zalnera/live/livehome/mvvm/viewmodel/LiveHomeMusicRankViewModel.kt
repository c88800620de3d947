/*
 * Holds the music chart data for the live home page and drives two timed carousels over it: one
 * for treasure-chart entries and one for brand labels. setMusicRankData must run first. It stores
 * the bean and collects each treasure entry's song, and the canSwitch methods and
 * showMusicLabelNext all read that stored bean. Each start method launches a flow in
 * viewModelScope that posts the current index plus one to its LiveData every 5 seconds, and the
 * matching stop method cancels that job. A state of 2 inserts one extra 3-second pause before
 * ticking resumes.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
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

class LiveHomeMusicRankViewModel : BaseV2ViewModel() {

  /**
   * 音乐榜数据
   */
  var musicRankData: LiveHomeMusicRankBean? = null
    private set

  /**
   * 宝藏榜所关联的歌曲信息
   */
  private var musicBeans = mutableListOf<MusicBean>()

  /**
   * 轮播宝藏榜的当前下标
   */
  val switchTreasureIndexLiveData = MutableLiveData<Int>()
  /**
   * Running treasure carousel job, kept so that a second start call while it is active returns
   * early instead of launching a duplicate ticker.
   */
  private var treasureTask: Job? = null
  // 0：正常轮转；2：多停顿一次后恢复为0
  @Volatile
  private var treasureState: Int = 0

  /**
   * 轮播标签的当前下标
   */
  val switchMusicLabelIndexLiveData = MutableLiveData<Int>()
  private var labelTask: Job? = null
  // 0：正常轮转；2：多停顿一次后恢复为0
  private var labelState: Int = 0

  /**
   * 当前展示的标签文案
   */
  var musicLabelLiveData = MutableLiveData<List<String>>()

  /**
   * 获取宝藏榜关联的歌曲信息副本
   */
  fun getMusicBeans(): List<MusicBean> {
    MethodTracer.i(10099)

    // Returns a new list so callers cannot change musicBeans, which setMusicRankData clears and
    // refills.
    val copy = mutableListOf<MusicBean>()
    copy.addAll(musicBeans)

    MethodTracer.o(10099)
    return copy
  }

  /**
   * 跳转到歌手榜
   */
  fun jumpToSingerRankPage(context: Context) {
    MethodTracer.i(10097)

    // When no data is set or the action is null, nothing happens, and no report is sent either.
    musicRankData?.let {
      it.musicSingerAction?.let {
        ActionJumpUtils.openActionWithParams(context, it, null)
        LiveHomeBuriedPointServiceProvider.get().music.reportPopularSongChartEntry("")
      }
    }

    MethodTracer.o(10097)
  }

  /**
   * 跳转到品牌榜
   */
  fun jumpToBrandRankPage(context: Context) {
    MethodTracer.i(10098)

    musicRankData?.let {
      it.musicBrandAction?.let {
        ActionJumpUtils.openActionWithParams(context, it, null)
        LiveHomeBuriedPointServiceProvider.get().music.reportMusicLabelChartEntry()
      }
    }

    MethodTracer.o(10098)
  }

  /**
   * 当前是否能标签轮转
   */
  fun musicLabelsCanSwitch(): Boolean {
    MethodTracer.i(10096)
    // Rotation needs more than 3 labels because showMusicLabelNext shows at most 3 at a time, so 3
    // or fewer all fit at once.
    val result = (musicRankData?.musicBrandInfos?.size ?: 0) > 3

    MethodTracer.o(10096)
    return result
  }

  /**
   * 当前宝藏榜是否可以轮转，只有一个不需要轮转
   */
  fun musicTreasureRanksCanSwitch(): Boolean {
    MethodTracer.i(10095)
    val result = (musicRankData?.musicTreasureRank?.size ?: 0) > 1

    MethodTracer.o(10095)
    return result
  }

  /**
   * 设置音乐榜数据
   */
  fun setMusicRankData(musicRankData: LiveHomeMusicRankBean) {
    MethodTracer.i(10087)
    this.musicRankData = musicRankData
    // Cleared before refilling so repeated calls don't accumulate songs. Entries with a null
    // workMusic are skipped, so this list can be shorter than the treasure chart.
    this.musicBeans.clear()

    this.musicRankData?.musicTreasureRank?.forEach {
      it.workMusic?.let {
        musicBeans.add(it)
      }
    }

    MethodTracer.o(10087)
  }

  /**
   * 展示从 index 开始的一组标签（最多3个）
   */
  fun showMusicLabelNext(index: Int) {
    MethodTracer.i(10094)
    var value: List<String>? = null

    try {
      musicRankData?.apply {
        this.musicBrandInfos?.let {
          if (it.isEmpty()) {
            return@let
          }

          value = if (it.size > 3) {

            // The index wraps around the list, then the first 3 of the rotated copy are taken. For
            // example, labels A to E with index 7 give startIndex 2, rotation C,D,E,A,B, and shown
            // labels C,D,E.
            val startIndex = (index % it.size)

            val part1 = it.subList(startIndex, it.size)
            val part2 = it.subList(0, startIndex)
            val compat = mutableListOf<String>()
            compat.addAll(part1)
            compat.addAll(part2)

            val result = compat.subList(0, 3).toMutableList()
            result
          } else {
            val list = mutableListOf<String>()
            list.addAll(it)
            list
          }
        }
      }

      // A missing or empty label list posts an empty list rather than leaving the previous labels
      // shown.
      musicLabelLiveData.value = value ?: mutableListOf()
    } catch (ignore: Throwable) {
    }

    MethodTracer.o(10094)
  }

  /**
   * @param focusFirst 是否从头开始播放，true时会把index设置为初始值0
   */
  fun startSwitchLabelUITask(focusFirst: Boolean = false) {
    MethodTracer.i(10090)

    if (focusFirst) {
      switchMusicLabelIndexLiveData.postValue(0)
    }

    labelTask?.let { job ->
      if (job.isActive) {
        // The trace is closed before the early return so the i/o pair stays matched.
        MethodTracer.o(10090)
        return
      }
    }

    // Runs on Dispatchers.IO through flowOn. An emitted value is posted only if the state is still
    // 0 when it reaches onEach.
    labelTask = flow {
      delay(5000)
      if (labelState == 2) {
        labelState = 0
        delay(3000)
      }
      while (true) {
        if (labelState == 0) {
          // The index grows by one per tick without wrapping here. With no value yet it starts
          // from 0, so the first post is 1.
          val next = switchMusicLabelIndexLiveData.value ?: 0
          emit(next + 1)
        }

        delay(5000)
        if (labelState == 2) {
          labelState = 0
          delay(3000)
        }
      }
    }.flowOn(Dispatchers.IO)
      .catch { }
      .onEach { index -> if (labelState == 0) switchMusicLabelIndexLiveData.postValue(index) }
      .launchIn(viewModelScope)

    MethodTracer.o(10090)
  }

  /**
   * @param focusFirst 是否从头开始播放，true时会把index设置为初始值0
   */
  fun startSwitchTreasureUITask(focusFirst: Boolean = false) {
    MethodTracer.i(10088)
    if (focusFirst) {
      switchTreasureIndexLiveData.postValue(0)
    }

    treasureTask?.let { job ->
      if (job.isActive) {
        MethodTracer.o(10088)
        return
      }
    }

    // Uses the same timing as the label ticker: the first tick comes after 5000 ms, then one every
    // 5000 ms, with one extra 3000 ms pause when the state is 2.
    treasureTask = flow {

      delay(5000)

      if (treasureState == 2) {
        treasureState = 0
        delay(3000)
      }
      while (true) {
        if (treasureState == 0) {
          val next = switchTreasureIndexLiveData.value ?: 0
          emit(next + 1)
        }
        delay(5000)

        if (treasureState == 2) {
          treasureState = 0
          delay(3000)
        }
      }
    }.flowOn(Dispatchers.IO)
      .catch { e ->
        Logz.tag("LivePKViewModel").e(e.cause)
      }.onEach { index ->
        if (treasureState == 0) {
          switchTreasureIndexLiveData.postValue(index)
        }
      }.launchIn(viewModelScope)

    MethodTracer.o(10088)
  }

  /**
   * 停止宝藏榜UI轮转
   */
  fun stopSwitchTreasureUITask() {
    MethodTracer.i(10092)

    // Clearing the job after cancel lets the next start call launch a fresh ticker.
    treasureTask?.cancel()
    treasureTask = null

    MethodTracer.o(10092)
  }


  /**
   * 停止标签轮转
   */
  fun stopSwitchLabelUITask() {
    MethodTracer.i(10093)

    // Clearing the job after cancel lets the next startSwitchLabelUITask call launch a new ticker
    // rather than returning early.
    labelTask?.cancel()
    labelTask = null

    MethodTracer.o(10093)
  }

  companion object
}
