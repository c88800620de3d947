/*
 * Loads paged music lists for two scenes, a user's own works and a treasure ranking, and publishes
 * each page as a MusicResultBean through one LiveData. Each request runs through idlFetch with a
 * success lambda, and for personal works also error and completion lambdas. An empty or null
 * performanceId asks for the first page, and the performanceId in each result is the cursor for
 * the next call. It also checks whether a single work still exists and reports exposure actions,
 * with service clients and the repository built lazily on first use.
 */
package com.zalnera.music.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordalio.protocol.account.request.RequestGetUserMuiscWork
import com.dordalio.protocol.account.request.RequestGetUserMusicWorkList
import com.dordalio.protocol.account.service.AccountServiceClient
import com.dordalio.protocol.common.request.RequestUserActionExposure
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.model.beans.MusicResultBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.zalnera.music.common.log.MusicLogServiceProvider
import com.zalnera.music.manager.MusicDataManager
import com.zalnera.music.mvvm.repository.MusicTreasureRankRepository
import com.zalnera.music.translate.MusicTranslate
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class MusicViewModel : BaseV2ViewModel() {
    private val accountClientLazy = lazy { AccountServiceClient().apply { setConfig(getIDLConfig()) } }
    private val commonClientLazy = lazy { CommonServiceClient().apply { setConfig(getIDLConfig()) } }
    private val musicRankRepositoryLazy = lazy { MusicTreasureRankRepository()}

    /**
     * Guards only requestMusicList: set before the fetch and cleared in its completion lambda, so
     * an overlapping call returns at once and its callback is never invoked.
     */
    private var requesting = false
    private var logTagPrefix = ""
    private val musicListMutable = MutableLiveData<MusicResultBean>()
    val musicListLiveData: LiveData<MusicResultBean>
        get() = musicListMutable

    private val accountServiceClient: AccountServiceClient by accountClientLazy

    private val mCommonServiceClient: CommonServiceClient by commonClientLazy

    private val mMusicRankRepository by musicRankRepositoryLazy

    /**
     * 获取宝藏榜单数据
     */
    fun getMusicTreasureRank(performanceId: String?) {
        // Flags the first page so consumers can replace the list instead of appending to it.
        val isFirstPage = performanceId.isNullOrEmpty()
        idlFetch({
            mMusicRankRepository.fetchSingerMusicRank(performanceId ?: "")
        }, { responseBody ->
            if (responseBody.code == 0) {
                // A code of 0 with null data still posts an empty page, carrying back the caller's
                // performanceId so the cursor does not move.
                responseBody.data?.let { data ->
                    val newPerformanceId = data.performanceId ?: ""
                    val isLastPage = data.isLastPage ?: false
                    //数据转换
                    val musicList = MusicTranslate.translateMusicTreasureMusicList(data.musicList).mapNotNull {
                        it.musicInfo
                    }

                    val livedata = MusicResultBean(
                        musicList,
                        newPerformanceId,
                        isFirstPage,
                        isLastPage
                    )
                    musicListMutable.value = livedata
                } ?: run {
                    val livedata =
                        MusicResultBean(emptyList(), performanceId, isFirstPage)
                    musicListMutable.value = livedata
                }
            } else {
                // A non-zero code also ends as an empty page with the request's own cursor.
                val livedata = MusicResultBean(emptyList(), performanceId, isFirstPage)
                musicListMutable.value = livedata
            }
        })
    }

    /**
     * 获取个人作品列表
     */
    fun requestMusicList(
        targetUserId: Long,
        performanceId: String?,
        callback: ((MusicResultBean) -> Unit)? = null
    ) {
        if (requesting) {
            return
        }
        requesting = true
        val isFirstPage = performanceId.isNullOrEmpty()
        MusicLogServiceProvider.get().getMusicPlayLog()
            .d("${logTagPrefix} requestMusicList userId = $targetUserId, performanceId = $performanceId")
        idlFetch(
            {
                val request = RequestGetUserMusicWorkList(targetUserId, performanceId)
                accountServiceClient.getUserMusicWorkList(request)
            },
            { responseBody ->
                var newPerformanceId = responseBody.data?.performanceId ?: ""
                val isLastPage = responseBody.data?.isLastPage ?: false
                MusicLogServiceProvider.get().getMusicPlayLog()
                    .i("${logTagPrefix} requestMusicList response: userId = $targetUserId, code = ${responseBody.code}, size = ${responseBody.data?.workList?.size}, isLastPage = $isLastPage, newPerformanceId = $newPerformanceId")
                val playingBean: MusicBean? = MusicDataManager.getCurrentMusic()
                val result = mutableListOf<MusicBean>()
                responseBody.data?.workList?.forEach {
                    val item = MusicBean.parseFrom(it)
                    // Marks the track now playing, matched by workId: if work 42 is playing and
                    // item 42 arrives, its playState becomes 1, and other items keep their parsed
                    // state.
                    if (playingBean != null && item.workId == playingBean.workId && (playingBean.isPlaying())) {
                        item.playState = 1
                    }
                    result.add(item)
                }
                val livedata = MusicResultBean(
                    result,
                    newPerformanceId,
                    isFirstPage,
                    isLastPage
                )
                // LiveData is set before the callback, so observers and the callback receive the
                // same bean.
                musicListMutable.value = livedata
                callback?.invoke(livedata)
            }, { errInfo ->
                MusicLogServiceProvider.get().getMusicPlayLog()
                    .i("${logTagPrefix} requestMusicList error code = ${errInfo.errCode}")
                // On error the original performanceId is returned, so a retry asks for the same
                // page.
                val livedata =
                    MusicResultBean(emptyList(), performanceId, isFirstPage)
                musicListMutable.value = livedata
                callback?.invoke(livedata)
            }, {
                // Runs in the fourth lambda; if it were skipped, requesting would stay true and
                // every later requestMusicList call would be ignored.
                requesting = false
            })
    }

    /**
     * 获取榜单列表
     * [musicPlayScene] 1-个人作品列表 2-宝藏榜单
     */
    fun requestMusicListScene(
        targetUserId: Long,
        performanceId: String?,
        musicPlayScene: Int,
        callback: ((MusicResultBean) -> Unit)? = null
    ) {
        // Scene 1 is personal works and scene 2 is the treasure ranking. The callback is forwarded
        // only for scene 1, so scene 2 results arrive only through musicListLiveData, and any
        // other value just logs.
        when (musicPlayScene) {
            1 -> {
                requestMusicList(targetUserId, performanceId, callback)
                MusicLogServiceProvider.get().getMusicPlayLog().i("获取个人作品列表")
            }

            2 -> {
                getMusicTreasureRank(performanceId)
                MusicLogServiceProvider.get().getMusicPlayLog().i("获取宝藏歌曲列表")
            }

            else -> {
                MusicLogServiceProvider.get().getMusicPlayLog().i("未设置场景 musicPlayScene=$musicPlayScene")
            }
        }
    }

    /**
     * 校验歌曲状态 主要为了判断歌曲是否被删除
     */
    fun requestMusicWork(workId: Long, block: (Boolean) -> Unit) {
        idlFetch({
            val request = RequestGetUserMuiscWork(workId)
            accountServiceClient.getUserMuiscWork(request)
        }, { responseBody ->
            MusicLogServiceProvider.get().getMusicPlayLog()
                .d("requestMusicWork response: workId = $workId, code = ${responseBody.code}, status = ${responseBody.data?.userMusicWork?.status}")
            // A status of 2 counts as existing. Any other status, including missing data, passes
            // true to block and shows the deleted toast. On error, block is not called.
            val status = responseBody.data?.userMusicWork?.status == 2
            block(!status)
            if(!status){
                ShowUtils.showConfigToast(ApplicationContext.getAppContext(),"作品已删除")
            }
        }, { errInfo ->
            MusicLogServiceProvider.get().getMusicPlayLog()
                .d("${logTagPrefix} requestMusicWork error code = ${errInfo.errCode}")
        })
    }

    /**
     * The prefix is prepended to requestMusicList logs and to the requestMusicWork error log.
     */
    fun setLogTagPreFix(tag: String) {
        this.logTagPrefix = tag
    }

    //曝光
    fun userActionExposure(actionType: Int, extra: String?) {
        // The response is ignored, since the success lambda is empty.
        idlFetch({
            val request = RequestUserActionExposure(actionType, extra)
            mCommonServiceClient.userActionExposure(request)
        }, { })
    }
}
