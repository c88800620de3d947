/*
 * Collects extra info for chat users from up to three sources (avatar widgets, user infos and
 * online status) into one SocialChatConversationUserBean and publishes it through a LiveData once
 * the expected number of sources has answered. requestUserExtraInfo resets the shared bean and
 * counter, sets how many responses to wait for, then starts the requests. Each response handler
 * writes its own field of extraInfo and increments a shared AtomicInteger. When the count equals
 * expectedResponses, the bean is posted and reset() swaps in a fresh bean with the counter back at
 * zero.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zentezo.component.tekiapm.tracer.block.MethodTracer.i
import com.zentezo.component.tekiapm.tracer.block.MethodTracer.o
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.viewmodel.AvatarWidgetViewModel
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.social.models.bean.SocialChatConversationUserBean
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class SocialChatConversationUserViewModel : BaseV2ViewModel() {

    companion object {

        /**
         * Runs on the view model through avatarWidgetObserver. It stores the widget list and
         * counts as one response. With expectedResponses 3, only the handler whose increment
         * brings the count to 3 posts the bean.
         */
        private val onAvatarWidgetsLoaded: SocialChatConversationUserViewModel.(List<ChatRoomUserWidget>) -> Unit =
            {
                i(23826)
                extraInfo.userWidgets = it
                if (getAtomicInt().incrementAndGet() == expectedResponses) {
                    extraInfoLiveData.value = extraInfo
                    reset()
                }
                o(23826)
            }

        /**
         * Runs through userInfoObserver and follows the same count-then-publish rule as the widget
         * handler.
         */
        private val onUserInfosLoaded: SocialChatConversationUserViewModel.(List<SimpleUser>) -> Unit =
            {
                i(23827)
                extraInfo.userInfos = it
                if (getAtomicInt().incrementAndGet() == expectedResponses) {
                    extraInfoLiveData.value = extraInfo
                    reset()
                }
                o(23827)
            }
    }

    private var requestJob: Job? = null
    /**
     * This is the counter value that triggers publishing. It is 3 when tmpUserIds are given
     * (widgets, user infos and status) and 2 otherwise.
     */
    private var expectedResponses = 3
    private val avatarWidgetObserver =
        Observer<List<ChatRoomUserWidget>> { onAvatarWidgetsLoaded(it) }
    private val userInfoObserver = Observer<List<SimpleUser>> { onUserInfosLoaded(it) }
    /**
     * Shared by all three handlers. It is created on the first getAtomicInt call.
     */
    private val atomicInt: Lazy<AtomicInteger> = lazy {
        AtomicInteger()
    }
    /**
     * reset() replaces this object after each publish, so later responses never write into a bean
     * that has already been posted.
     */
    private var extraInfo: SocialChatConversationUserBean = SocialChatConversationUserBean()
    private val extraInfoLiveData: MutableLiveData<SocialChatConversationUserBean> =
        MutableLiveData()
    private var avatarWidgetViewModel: AvatarWidgetViewModel? = null
    private var commonUserInfoViewModel: CommonUserInfoViewModel? = null

    /**
     * observeForever has no lifecycle owner, so these observers stay attached until onCleared
     * removes them.
     */
    init {
        avatarWidgetViewModel = AvatarWidgetViewModel().apply {
            getAvatarWidgetsLiveData().observeForever(avatarWidgetObserver)
        }
        commonUserInfoViewModel = CommonUserInfoViewModel().apply {
            userInfoLiveData.observeForever(userInfoObserver)
        }
    }

    /**
     * Builds the status-list request with a head, the showUserInfo flag and the target ids, sent
     * as op 12476. It returns the Deferred without waiting for it.
     */
    private fun requestUserStatus(
        targetUsers: List<Long>,
        isShowUserInfo: Boolean
    ): Deferred<ZalneRaBusiness.ResponsePPUserStatusList.Builder?> {
        i(23823)
        val request = ZalneRaBusiness.RequestPPUserStatusList.newBuilder()
        val response = ZalneRaBusiness.ResponsePPUserStatusList.newBuilder()
        request.apply {
            head = PBHelper.buildHead()
            showUserInfo = isShowUserInfo
            addAllTargetUser(targetUsers)
        }

        val result = (PBCoTask(request, response)).apply {
            setOP(12476)
        }

        val deferred = result.sendAsync()
        o(23823)
        return deferred
    }

    private fun getAtomicInt(): AtomicInteger {
        i(23818)
        val result = atomicInt.value
        o(23818)
        return result
    }

    private fun requestOnlineStatus(userIds: List<Long>) {
        i(23820)
        // Cancels any earlier status job before a new one is stored in requestJob.
        requestJob?.cancel()
        requestJob = fetch(requestUserStatus(userIds, true), success = { response ->
            i(23808)
            extraInfo.onLineStatus = arrayListOf<UserStatusBean>().apply {
                // A null response leaves onLineStatus as an empty list. Each status is also cached
                // in PPUserOnlineStatusManager under its userId.
                response?.statusListList?.forEach {
                    UserStatusBean(it).apply {
                        PPUserOnlineStatusManager.putUserStatus(
                            this.userId,
                            this
                        )
                        add(this)
                    }
                }

            }
            o(23808)
        }, error = {
            i(23811)
            extraInfo.onLineStatus = null
            o(23811)
        }, complete = {
            i(23814)
            if (getAtomicInt().incrementAndGet() == expectedResponses) {
                // The status request adds its single increment from the complete callback and uses
                // the same threshold check as the observers.
                extraInfoLiveData.value = extraInfo
                reset()
            }
            o(23814)
        })
        o(23820)
    }

    private fun reset() {
        i(23822)
        // Starting a new bean here means fields from an earlier round do not carry over.
        extraInfo = SocialChatConversationUserBean()
        getAtomicInt().set(0)
        o(23822)
    }

    fun clearWidgetCache() {
        i(23821)
        avatarWidgetViewModel?.clearCache()
        o(23821)
    }

    fun getUserExtraInfoLiveData(): LiveData<SocialChatConversationUserBean> {
        return extraInfoLiveData
    }

    override fun onCleared() {
        i(23825)
        super.onCleared()
        // Detaches the forever observers so the child LiveData no longer calls back into this
        // cleared view model.
        avatarWidgetViewModel?.getAvatarWidgetsLiveData()?.removeObserver(avatarWidgetObserver)
        avatarWidgetViewModel = null
        commonUserInfoViewModel?.userInfoLiveData?.removeObserver(userInfoObserver)
        commonUserInfoViewModel = null
        o(23825)
    }

    fun requestUserExtraInfo(
        userIds: List<Long>?,
        tmpUserIds: List<Long>?
    ) {
        i(23819)
        // Resets before the requests go out, so each round starts with an empty bean and a count
        // of zero.
        reset()
        if (tmpUserIds.isNullOrEmpty()) {
            // For example, userIds [1, 2] with no tmpUserIds waits for 2 increments: widgets and
            // status.
            expectedResponses = 2
        } else {
            expectedResponses = 3
            commonUserInfoViewModel?.requestUserInfos(tmpUserIds)
        }
        // Widgets and online status are requested only for a non-empty userIds list.
        if (!userIds.isNullOrEmpty()) {
            avatarWidgetViewModel?.getAvatarWidget(userIds)
            requestOnlineStatus(userIds)
        }
        o(23819)
    }
}
