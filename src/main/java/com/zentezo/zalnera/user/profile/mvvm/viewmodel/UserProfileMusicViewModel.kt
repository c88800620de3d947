/*
 * Loads a user's music works page by page and publishes each page through a LiveData and an
 * optional callback. requestMusicList sends the previous page's performanceId as a cursor, where
 * null or empty asks for the first page. The response's performanceId is then handed back in the
 * result for the next call. A loading flag drops calls made while a request is in flight. Works
 * that match the bean currently playing in UserProfileMusicDataManager are flagged as playing.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.common.log.UserLogServiceProvider
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.model.beans.UserProfileMusicResultBean
import com.zentezo.zalnera.user.profile.manager.UserProfileMusicDataManager
import com.dordalio.protocol.account.request.RequestGetUserMusicWorkList
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

/**
 * UGC作品ViewModel
 */
class UserProfileMusicViewModel : BaseV2ViewModel() {

    /**
     * This prefix is added to every log line from this ViewModel; setTag changes it.
     */
    private var tag = ""

    private val accountServiceClientLazy = lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * This is true from the start of a request until idlFetch's onComplete runs.
     */
    private var loading = false
    /**
     * It holds the latest page or error result, and the same value is passed to the callback.
     */
    private var musicResult = MutableLiveData<UserProfileMusicResultBean>()

    fun requestMusicList(targetUserId: Long, performanceId: String?, callback: ((UserProfileMusicResultBean) -> Unit)? = null) {
        // An ignored call never invokes its callback and never updates musicResult.
        if (loading) return
        loading = true
        // For example, a performanceId of null or "" gives isFirstPage = true, and "abc" gives
        // false.
        val isFirstPage = performanceId.isNullOrEmpty()
        UserLogServiceProvider.get().getUserProfileLog().d("${tag} requestMusicList userId = $targetUserId, performanceId = $performanceId")
        // On success the new cursor falls back to "" when data is missing. On error the result
        // keeps the old performanceId and an empty list, so the next request asks for the same
        // page again.
        idlFetch(
            onRequest = { accountServiceClient.getUserMusicWorkList(RequestGetUserMusicWorkList(targetUserId, performanceId)) },
            onResponse = { response ->
                val newPerformanceId = response.data?.performanceId ?: ""
                val isLastPage = response.data?.isLastPage == true
                UserLogServiceProvider.get().getUserProfileLog().i("${tag} requestMusicList response: userId = $targetUserId, code = ${response.code}, size = ${response.data?.workList?.size}, isLastPage = $isLastPage, newPerformanceId = $newPerformanceId")
                val curPlayBean = UserProfileMusicDataManager.getCurPlayBean()
                val musicBeans = ArrayList<MusicBean>()
                response.data?.workList?.forEach {
                    val bean = MusicBean.parseFrom(it)
                    // A work is marked only when both its workId matches and the manager reports
                    // playback. For example, if work 7 is current and playing, the parsed bean for
                    // 7 gets playState 1. If it is paused, the bean keeps its parsed state.
                    if (curPlayBean != null && bean.workId == curPlayBean.workId && curPlayBean.isPlaying()) {
                        bean.playState = 1
                    }
                    musicBeans.add(bean)
                }
                val result = UserProfileMusicResultBean(musicBeans, newPerformanceId, isFirstPage, isLastPage)
                musicResult.value = result
                callback?.invoke(result)
            },
            onError = {
                UserLogServiceProvider.get().getUserProfileLog().i("${tag} requestMusicList error code = ${it.errCode}")
                val result = UserProfileMusicResultBean(emptyList(), performanceId, isFirstPage)
                musicResult.value = result
                callback?.invoke(result)
            },
            onComplete = { loading = false }
        )
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    /**
     * The lazy client is shared by every request this ViewModel makes.
     */
    private val accountServiceClient: AccountServiceClient by accountServiceClientLazy

    fun getMusicResult(): LiveData<UserProfileMusicResultBean> {
        return musicResult
    }
}
