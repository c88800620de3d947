/*
 * Fetches the live room's emoji groups from the server, at most once per five minutes after a
 * successful reply, and publishes them to observers. fetchEmojiGroupInfo sends the caller's known
 * version through a lazily built service client. On a reply with code 0 it maps the groups to
 * LiveEmojiGroupInfo on the IO dispatcher, posts them to emojiGroupInfoLiveData, and then clears
 * or saves the LiveEmojiCacheManager cache.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiCacheBean
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiGroupInfo
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveEmojiInfo
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmojiCacheManager
import com.dordalio.protocol.liveroom.model.Emotion
import com.dordalio.protocol.liveroom.request.RequestGroupEmotionInfo
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

import app.network.service.ServiceHeaderProvider
import app.network.service.ServiceInterceptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveEmojiViewModel : BaseV2ViewModel() {

    /**
     * The client is built on first use, with the interceptor and header provider attached; each
     * lazy block opens and closes MethodTracer with the same id.
     */
    private val liveRoomServiceLazy = lazy {
        MethodTracer.i(84114)
        LiveRoomServiceClient().apply {
            interceptors(ServiceInterceptor())
            headerProvider(ServiceHeaderProvider.get())
        }.also {
            MethodTracer.o(84114)
        }
    }

    private val emojiGroupInfoLiveDataLazy = lazy {
        MethodTracer.i(99597)
        MutableLiveData<List<LiveEmojiGroupInfo>?>().also {
            MethodTracer.o(99597)
        }
    }

    private val liveRoomService
            by liveRoomServiceLazy

    private val mutableEmojiGroupInfoLiveData
            by emojiGroupInfoLiveDataLazy

    /**
     * Observers get a read-only view, so only this class can post values.
     */
    val emojiGroupInfoLiveData: LiveData<List<LiveEmojiGroupInfo>?>
        get() {
            MethodTracer.i(96793)
            return mutableEmojiGroupInfoLiveData.also {
                MethodTracer.o(96793)
            }
        }

    /**
     * Starting at 0 lets the first call pass the throttle. The timestamp is set only after a code
     * 0 reply, so failed or non-zero replies do not delay the next attempt.
     */
    private var lastRequestTimeStamp: Long = 0L

    fun fetchEmojiGroupInfo(version: Int) {
        MethodTracer.i(96794)
        val currentTimeMillis = System.currentTimeMillis()
        // If the last success was at t, a call at t+120000 ms returns early because 120000 <
        // 300000. A call at t+300000 proceeds. The tracer is closed before returning so its calls
        // stay paired.
        if ((currentTimeMillis - lastRequestTimeStamp) < REQUEST_TIME_INTERVAL) {
            MethodTracer.o(96794)
            return
        }
        request({
            liveRoomService.groupEmotionInfo(
                RequestGroupEmotionInfo(version)
            )
        }, { responseGroupEmotionInfoITResponse ->
            if (responseGroupEmotionInfoITResponse.code == 0) {
                // A reply without data counts as version 0.
                val newVersion = responseGroupEmotionInfoITResponse.data?.version ?: 0
                val emotionGroups = responseGroupEmotionInfoITResponse.data?.emotionGroups
                Logz.Companion.tag(TAG).i("表情组版本：newVersion： $newVersion，oldVersion：$version，size: ${emotionGroups?.size}")
                lastRequestTimeStamp = System.currentTimeMillis()
                if ((newVersion == version) && (emotionGroups.isNullOrEmpty())) {
                    // Same version and no groups delivered: keep the current state
                    return@request
                } else {
                    viewModelScope.launch(
                        Dispatchers.IO
                    ) {
                        // If there are no groups, the list is null; it is still posted and the
                        // cache is cleared. A group with null expressions keeps a null emoji list.
                        val liveEmojiGroupInfoList = emotionGroups?.map { emotionGroup ->
                            val groupId: Long? = emotionGroup.groupId
                            val groupIcon: String? = emotionGroup.groupIcon
                            val expressions: List<Emotion>? = emotionGroup.expressions
                            LiveEmojiGroupInfo(
                                groupId,
                                groupIcon,
                                expressions?.map { emotion ->
                                    LiveEmojiInfo.from(emotion)
                                }
                            )
                        }
                        // postValue is used because this runs on an IO thread, not the main
                        // thread.
                        mutableEmojiGroupInfoLiveData.postValue(liveEmojiGroupInfoList)
                        // An empty or null result clears the cache. Otherwise the list is saved
                        // together with the server's newVersion.
                        if (liveEmojiGroupInfoList.isNullOrEmpty()) {
                            LiveEmojiCacheManager.clearCache()
                        } else {
                            LiveEmojiCacheManager.checkOrSaveLiveEmojiCache(
                                LiveEmojiCacheBean(
                                    newVersion,
                                    liveEmojiGroupInfoList
                                )
                            )
                        }
                    }
                }
            }
        })
        MethodTracer.o(96794)
    }

    companion object {
        private const val TAG = "LiveEmojiViewModel"

        /**
         * This is 300000 ms, or five minutes.
         */
        private const val REQUEST_TIME_INTERVAL = 5 * 60 * 1000L
    }
}
