/*
 * Loads chat background options from a remote background service and applies a chosen one.
 * getChatBgList fills two LiveData values: the general list, with a selectable entry inserted
 * first, and the private list. useBackground sends the chosen id. On result code 0 it hands the id
 * back through the callback. On any other code it reloads both lists. Each request goes through
 * idlFetch with a request block, a result block and an error block.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordalio.protocol.assets.request.RequestUseBackground
import com.dordalio.protocol.assets.service.ImChatBackgroundServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.models.bean.SocialPrivateBgSettingInfo
import com.dorvinia.cylavik.lzlogan.Logz

class SocialChatBgSettingsViewModel : BaseV2ViewModel() {

    companion object

    /**
     * The client is built on first use and gets getIDLConfig before any request is sent through
     * it.
     */
    private val chatBgServiceClient: ImChatBackgroundServiceClient by lazy {
        ImChatBackgroundServiceClient().also { client ->
            client.setConfig(getIDLConfig())
        }
    }

    private val bgList = MutableLiveData<List<ChatBgSettingItem>>()

    val bgListLiveData: LiveData<List<ChatBgSettingItem>>
        get() = bgList

    fun getChatBgList() {
        idlFetch(
            {
                chatBgServiceClient.getBackgroundList()
            },
            { result ->
                val list = mutableListOf<ChatBgSettingItem>()
                // Becomes true if any parsed item reports using. For example, if three items come
                // back and none is in use, the entry added at index 0 is marked selected and the
                // list holds four items.
                var using = false
                result.data?.bgList?.forEach {
                    ChatBgSettingItem.parseFrom(it).let { item ->
                        if (item.using)
                            using = true
                        list.add(item)
                    }
                }
                // Leading "no background" entry, selected when no other background is in use
                list.add(
                    0,
                    ChatBgSettingItem(
                        -1,
                        "不使用背景",
                        null,
                        null,
                        0,
                        !using
                    )
                )
                bgList.value = list


                // This is mapped separately from the general list. If data or privateBgList is
                // null, observers receive null here.
                privateBgList.value = result.data?.privateBgList?.map { SocialPrivateBgSettingInfo.copyFrom(it) }
                PPLogUtil.logTagged(
                    "SocialChatNormalBgSettingsViewModel",
                    "getChatBgList result code = ${result.code}, list size = ${result.data?.bgList?.size}, privateBgList size = ${result.data?.privateBgList?.size}"
                )
            },
            {
                // On failure, observers get null instead of a list. privateBgList keeps its
                // previous value.
                bgList.value = null
                PPLogUtil.logTagged(
                    "SocialChatNormalBgSettingsViewModel",
                    "getChatBgList error. errCode = ${it.errCode}"
                )
            }
        )
    }

    private val privateBgList: MutableLiveData<List<SocialPrivateBgSettingInfo>> = MutableLiveData()

    val privateBgListLiveData: LiveData<List<SocialPrivateBgSettingInfo>> get() = privateBgList

    fun useBackground(bgId: Long, type: Int, targetUserId: Long, callback: (Long) -> Unit) {
        idlFetch(
            {
                Logz.tag("SocialChatNormalBgSettingsViewModel")
                    .i("useBackground bgId = $bgId")
                val request = RequestUseBackground(bgId, type, targetUserId)
                chatBgServiceClient.useBackground(request)
            },
            {
                // Only code 0 reaches the callback. Any other code re-runs getChatBgList, which
                // resets both LiveData values from the server.
                if (it.code == 0) {
                    callback(bgId)
                } else {
                    getChatBgList()
                }
                PPLogUtil.logTagged(
                    "SocialChatNormalBgSettingsViewModel",
                    "useBackground result. code = ${it.code}"
                )
            },
            {
                // Errors here are only logged. The callback is not called and nothing is reloaded.
                PPLogUtil.logTagged(
                    "SocialChatNormalBgSettingsViewModel",
                    "useBackground error. errCode = ${it.errCode}"
                )
            }
        )
    }
}
