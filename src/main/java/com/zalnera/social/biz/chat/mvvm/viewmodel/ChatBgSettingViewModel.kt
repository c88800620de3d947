/*
 * Loads the background list for either a chat or a live room, publishes it through a LiveData, and
 * applies the background the user picks. getBgList picks the service by scene and hands request,
 * response and error lambdas to idlFetch. Both list handlers convert the server items and put a
 * placeholder entry with id -1 at the front of the list. useBackground reads the liveId field that
 * getBgList stores, so for scene 2 getBgList must run before useBackground.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.assets.request.RequestGetLiveBackgroundList
import com.dordalio.protocol.assets.request.RequestUseBackground
import com.dordalio.protocol.assets.request.RequestUseLiveBackground
import com.dordalio.protocol.assets.service.ImChatBackgroundServiceClient
import com.dordalio.protocol.assets.service.LiveBackgroundServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.dorvinia.cylavik.lzlogan.Logz

class ChatBgSettingViewModel : BaseV2ViewModel() {

    /**
     * Room id used by useBackground for scene 2. Only getBgList sets it, and only in scene 2, so
     * it keeps its default of 0 until that call has run.
     */
    var liveId = 0L

    /**
     * The client is built and configured with getIDLConfig on first access. Kotlin's default lazy
     * is synchronized, so only one instance is ever created.
     */
    private val chatBgClientLazy = lazy {
        MethodTracer.i(23378)
        ImChatBackgroundServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(23378)
        }
    }

    /**
     * Built on first access in the same way as the chat client.
     */
    private val liveBgClientLazy = lazy {
        MethodTracer.i(23400)
        LiveBackgroundServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(23400)
        }
    }

    /**
     * A null value means the last load failed. An empty list means the server returned no items.
     */
    private val bgListData = MutableLiveData<List<ChatBgSettingItem>?>()

    val bgListLiveData: LiveData<List<ChatBgSettingItem>?> get() = bgListData

    private fun getChatBgServiceClient(): ImChatBackgroundServiceClient {
        MethodTracer.i(23416)
        val value = chatBgClientLazy.value
        MethodTracer.o(23416)
        return value
    }

    private fun getLiveBgServiceClient(): LiveBackgroundServiceClient {
        MethodTracer.i(23417)
        val value = liveBgClientLazy.value
        MethodTracer.o(23417)
        return value
    }

    /**
     * 获取背景列表，直播间获取的liveId为0时，会获取我的背景列表
     */
    fun getBgList(scene: Int, liveId: Long) {
        MethodTracer.i(23418)
        // The id is stored even when it is 0, which only logs a warning, so a later useBackground
        // targets the same room as the list that was shown.
        if (scene == 2) {
            this.liveId = liveId
            if (liveId == 0L) {
                Logz.tag("ChatBgSettingViewModel").w("getBgList liveId = $liveId !")
            }
            getLiveBgList(liveId)
        } else {
            getChatBgList()
        }
        MethodTracer.o(23418)
    }

    fun getChatBgList() {
        MethodTracer.i(23419)
        idlFetch(
            onRequest = { getChatBgServiceClient().getBackgroundList() },
            onResponse = { responseStruct ->
                MethodTracer.i(23384)
                val list = mutableListOf<ChatBgSettingItem>()
                var hasUsing = false
                responseStruct?.data?.bgList?.let {
                    // hasUsing becomes true once any parsed item reports using and then stays
                    // true.
                    for (item in it) {
                        ChatBgSettingItem.parseFrom(item).let { itemBg ->
                            hasUsing = hasUsing || itemBg.using
                            list.add(itemBg)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    // The placeholder is added only when the server returned items, and it is
                    // marked as using only when no item is. For example, items A (using=false) and
                    // B (using=true) give [placeholder false, A, B], while two unused items give
                    // [placeholder true, A, B].
                    list.add(0, ChatBgSettingItem(-1L, "不使用背景", null, null, 0, !hasUsing))
                }
                bgListData.value = list
                PPLogUtil.logTagged("ChatBgSettingViewModel", "getChatBgList result code = ${responseStruct?.code}, list size = ${responseStruct?.data?.bgList?.size}")
                MethodTracer.o(23384)
            },
            onError = {
                MethodTracer.i(23387)
                bgListData.value = null
                PPLogUtil.logTagged("ChatBgSettingViewModel", "getChatBgList error. errCode = ${it.errCode}")
                MethodTracer.o(23387)
            }
        )
        MethodTracer.o(23419)
    }

    fun getLiveBgList(liveId: Long) {
        MethodTracer.i(23420)
        Logz.tag("ChatBgSettingViewModel").i("getLiveBgList liveId = $liveId")
        idlFetch(
            onRequest = {
                val userId = if (liveId == 0L) {
                    // Only a zero liveId sends the logged-in user's id. Any other liveId sends
                    // null in its place.
                    LoginUserInfoUtil.getUserId()
                } else {
                    null
                }
                getLiveBgServiceClient().getLiveBackgroundList(RequestGetLiveBackgroundList(liveId, userId))
            },
            onResponse = { responseStruct ->
                MethodTracer.i(23394)
                val list = mutableListOf<ChatBgSettingItem>()
                var hasUsing = false
                responseStruct?.data?.bgList?.let {
                    for (item in it) {
                        ChatBgSettingItem.parseFrom(item).let { itemBg ->
                            hasUsing = hasUsing || itemBg.using
                            list.add(itemBg)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    // Same placeholder rule as the chat list: added only when the list is
                    // non-empty, and marked as using only when no item is.
                    list.add(0, ChatBgSettingItem(-1L, "不使用背景", null, null, 0, !hasUsing))
                }
                bgListData.value = list
                PPLogUtil.logTagged("ChatBgSettingViewModel", "getLiveBgList result code = ${responseStruct?.code}, list size = ${responseStruct?.data?.bgList?.size}")
                MethodTracer.o(23394)
            },
            onError = {
                MethodTracer.i(23397)
                bgListData.value = null
                PPLogUtil.logTagged("ChatBgSettingViewModel", "getLiveBgList error. errCode = ${it.errCode}")
                MethodTracer.o(23397)
            }
        )
        MethodTracer.o(23420)
    }

    fun useBackground(bgId: Long, scene: Int, successCallback: (() -> Unit)? = null) {
        MethodTracer.i(23421)
        // The onComplete lambda passed to idlFetch calls stopLoading to close this loading state.
        // Only this method supplies onComplete.
        showLoading("")
        idlFetch(
            onRequest = {
                if (scene != 2) {
                    Logz.tag("ChatBgSettingViewModel").i("useBackground bgId = $bgId")
                    // The request carries bgId with fixed values 0 and 0L for its other two
                    // arguments.
                    getChatBgServiceClient().useBackground(RequestUseBackground(bgId, 0, 0L))
                } else {
                    Logz.tag("ChatBgSettingViewModel").i("useBackground bgId = $bgId, liveId = $liveId")
                    // liveId here is the stored field, not a parameter, so it holds the id from
                    // the last scene-2 getBgList.
                    getLiveBgServiceClient().useLiveBackground(RequestUseLiveBackground(bgId, liveId))
                }
            },
            onResponse = {
                MethodTracer.i(23406)
                if (it?.code == 0) {
                    successCallback?.invoke()
                } else {
                    // Any response other than code 0, including a null response, reloads the list
                    // with the same scene and stored liveId so the screen shows the server's
                    // current choice. successCallback is not invoked in that case.
                    getBgList(scene, liveId)
                }
                PPLogUtil.logTagged("ChatBgSettingViewModel", "useBackground result. code = ${it?.code}")
                MethodTracer.o(23406)
            },
            onError = {
                MethodTracer.i(23409)
                PPLogUtil.logTagged("ChatBgSettingViewModel", "useBackground error. errCode = ${it.errCode}")
                MethodTracer.o(23409)
            },
            onComplete = {
                MethodTracer.i(23412)
                stopLoading()
                MethodTracer.o(23412)
            }
        )
        MethodTracer.o(23421)
    }

    companion object
}
