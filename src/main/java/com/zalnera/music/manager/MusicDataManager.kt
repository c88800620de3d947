/*
 * Holds the app-wide playlist, the current track and its index, and pages in more items through a
 * MusicViewModel scoped to the navigation-bar activity. Results from the ViewModel arrive at
 * observer, which replaces the list on refresh and appends otherwise. updateCurrentMusic then
 * finds the playing item and publishes it. preloadNextPage asks for the next page near the end of
 * the list, and release restores every default.
 */
package com.zalnera.music.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.model.beans.MusicResultBean
import com.zalnera.music.common.log.MusicLogServiceProvider
import com.zalnera.music.mvvm.MusicViewModel
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 保存播放列表
 */
object MusicDataManager {
    /**
     * While this is null and no navigation-bar activity is open, every ViewModel-backed call here
     * does nothing.
     */
    private var viewModel: MusicViewModel? = null
    /**
     * 属主id
     */
    private var userId = 0L

    private var performanceId: String? = null

    /**
     * 播放场景
     */
    private var musicPlayScene: Int = 0

    /**
     * Stores each result's performanceId, so the next preload request sends the latest one.
     */
    private val observer: (MusicResultBean) -> Unit = { bean ->
        MethodTracer.i(42480)
        isLastPage = bean.isLastPage
        performanceId = bean.performanceId
        if (bean.isRefresh) {
            setNewPlayList(bean.workList, bean.isLastPage)
        } else {
            appendList(bean.workList)
        }
        MethodTracer.o(42480)
    }
    private val currentMusic = MutableLiveData<MusicBean?>()
    /**
     * Copy-on-write lets readers iterate a stable snapshot while pages are appended.
     */
    private val playList = CopyOnWriteArrayList<MusicBean>()
    /**
     * -1 means no current track; getNextMusic then returns the first item.
     */
    private var currentPosition = -1

    private var isLastPage: Boolean = true

    /**
     * Uses the first open activity of the navigation-bar class. If none is open, nothing is cached
     * and the next call retries.
     */
    private fun getOrCreateViewModel(): MusicViewModel? {
        MethodTracer.i(42487)
        if (viewModel == null) {
            // 使用导航栏页面的activity作为ViewModel的宿主
            val activity = ActivityTaskManager.instance.findActivities(
                    ModuleServiceUtil.HostService.hostModuleService.navBarActivityClass as Class<out android.app.Activity>
            )
                    .getOrNull(0) as FragmentActivity?

            activity?.let {
                val viewModel = ViewModelProvider(activity)[MusicViewModel::class.java]
                viewModel.setLogTagPreFix("Global")

                val liveData = viewModel.musicListLiveData
                // 使用observeForever，观察者在release中移除
                liveData.observeForever(observer)
                this.viewModel = viewModel
            }
        }
        return viewModel
                .also {
                    MethodTracer.o(42487)
                }
    }

    fun appendList(list: List<MusicBean>) {
        MethodTracer.i(42492)
        if (list.isNotEmpty())
            playList.addAll(list)
        MethodTracer.o(42492)
    }

    fun requestMusicWork(musicBean: MusicBean, block: (Boolean) -> Unit) {
        MethodTracer.i(42493)
        getOrCreateViewModel()?.requestMusicWork(musicBean.workId, block)
        MethodTracer.o(42493)
    }

    fun getCurrentMusic(): MusicBean? {
        MethodTracer.i(42500)
        return currentMusic.getValue()
                .also {
                    MethodTracer.o(42500)
                }
    }

    fun getCurrentMusicLiveData(): LiveData<MusicBean?> {
        return currentMusic
    }

    /**
     * Out-of-range or negative positions return null instead of throwing.
     */
    fun getMusicAt(position: Int): MusicBean? {
        MethodTracer.i(42495)
        return playList.getOrNull(position)
                .also {
                    MethodTracer.o(42495)
                }
    }

    fun getNextMusic(): MusicBean? {
        MethodTracer.i(42494)
        return playList.getOrNull(currentPosition + 1)
                .also {
                    MethodTracer.o(42494)
                }
    }

    fun getPlayList(): List<MusicBean> {
        // Returns the list itself, so later clears and appends show through.
        return playList
    }

    /**
     * 启动预加载
     */
    fun preloadNextPage() {
        MethodTracer.i(42498)
        // Needs a positive userId and a nonzero scene from setRequestParams, and a result that
        // cleared isLastPage.
        if (!isLastPage && userId > 0) {
            // Loads only near the end of the list. With 10 items, position 8 gives 8 > 7 and
            // loads, while position 7 does not.
            if (currentPosition > (playList.size - 3) && musicPlayScene != 0) {
                MusicLogServiceProvider.get().getMusicPlayLog()
                        .i("preload next page. currentPosition = $currentPosition. _playList.size = ${playList.size}, userId = $userId,scene=$musicPlayScene")
                getOrCreateViewModel()?.requestMusicListScene(userId, performanceId, musicPlayScene)
            }
        }
        MethodTracer.o(42498)
    }

    fun release() {
        MethodTracer.i(42499)
        MusicLogServiceProvider.get().getMusicPlayLog().i("UserProfileMusicDataManager release")
        playList.clear()
        userId = 0
        performanceId = null
        currentPosition = -1
        // Must run before viewModel is nulled, or the forever observer could no longer be
        // detached.
        viewModel?.musicListLiveData?.removeObserver(observer)
        viewModel = null
        // LiveData.value must be set on the main thread, so these updaters belong there.
        currentMusic.value = null
        isLastPage = true
        musicPlayScene = 0
        MethodTracer.o(42499)
    }

    fun reportPlayProgress(currentPosition: Long, duration: Long) {
        MethodTracer.i(42501)
        // When reporting is due, the callback gets a workId and sends it as a JSON exposure
        // payload.
        MusicPlayProgressReportManager.reportPlayProgressIfNeeded(currentPosition, duration) { workId ->
            MethodTracer.i(42482)
            val exposureData = """
{
    "workId": $workId
}
""".trimIndent()
            getOrCreateViewModel()?.userActionExposure(3, exposureData)
            MethodTracer.o(42482)
        }
        MethodTracer.o(42501)
    }

    /**
     * isLastPage defaults to false, so omitting it lets paging continue.
     */
    fun setNewPlayList(list: List<MusicBean>?, isLastPage: Boolean = false) {
        MethodTracer.i(42489)
        this.isLastPage = isLastPage
        playList.clear()
        // A null or empty list leaves currentPosition and currentMusic unchanged.
        if (!list.isNullOrEmpty()) {
            playList.addAll(list)
            // Keeps the playing track selected across a refresh and resets every other item's
            // playState. If that track is absent, currentPosition keeps its old value.
            getCurrentMusic()?.let { cur ->
                playList.forEachIndexed { index, musicBean ->
                    if (musicBean.workId == cur.workId) {
                        MusicLogServiceProvider.get().getMusicPlayLog().i("setNewPlayList updateCurrentMusic music name = ${musicBean.workName}, workId = ${musicBean.workId}, old position = $currentPosition, new position = $index")
                        playList[index] = musicBean
                        currentPosition = index
                        currentMusic.value = musicBean
                    }
                    else {
                        musicBean.playState = 0
                    }
                }
            }
        }
        MethodTracer.o(42489)
    }

    /**
     * 设置请求列表的参数
     */
    fun setRequestParams(userId: Long, performanceId: String?, musicPlayScene: Int) {
        // These values feed preloadNextPage; before this is called, userId stays 0 and paging
        // never starts.
        MethodTracer.i(42488)
        this.userId = userId
        this.performanceId = performanceId
        this.musicPlayScene = musicPlayScene
        MusicLogServiceProvider.get().getMusicPlayLog().i("setRequestParams mPerformanceId=$performanceId,scene=$musicPlayScene")
        MethodTracer.o(42488)
    }

    /**
     * 更新当前状态的音乐数据
     */
    fun updateCurrentMusic(musicBean: MusicBean?) {
        MethodTracer.i(42497)
        // Reset first so an unmatched or null bean ends at -1; with duplicate workIds the last
        // match wins.
        currentPosition = -1
        musicBean?.let { cur ->
            playList.forEachIndexed { index, item ->
                if (cur.workId == item.workId) {
                    currentPosition = index
                } else {
                    if (item.isPlaying()) {
                        item.playState = 0
                    }
                }
            }
        }
        if (currentPosition >= 0) {
            MusicPlayProgressReportManager.trackWork(musicBean?.workId)
            // Puts the caller's object into the slot. Example: with list A,B,C, passing B gives
            // position 1, while passing D clears currentMusic.
            musicBean?.let { playList[currentPosition] = it }
            currentMusic.value = musicBean
            MusicLogServiceProvider.get().getMusicPlayLog()
                    .i("updateCurrentMusic music name = ${musicBean?.workName}, workId = ${musicBean?.workId}, playState = ${musicBean?.playState}")
        } else {
            currentMusic.value = null
            MusicLogServiceProvider.get().getMusicPlayLog().e("无当前音乐。music name = ${musicBean?.workName}, workId = ${musicBean?.workId}")
        }
        MethodTracer.o(42497)
    }
}
