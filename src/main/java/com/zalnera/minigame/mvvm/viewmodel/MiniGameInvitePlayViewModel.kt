/*
 * Loads the candidate list for a mini-game invite screen from one of three sources: paged online
 * room users, invite-play users, or users matched from recent conversations. Each loader writes
 * its result into a state flow, then posts a LoadPageResult on a shared event flow, and the UI
 * reads both through getInviteDataFlow and getInviteUIFlow. Paging state is the performanceId
 * cursor, which a refresh resets. Sending an invite posts UpdateInviteeId only on success code 0
 * and reports the outcome to tracking in every callback.
 */
package com.zalnera.minigame.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.minigame.bean.MiniGameInvitePlayInfo
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.mvvm.repository.MiniGameInvitePlayRepository
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MiniGameInvitePlayViewModel : BaseV2ViewModel() {

    interface InviteUIEvent {
        /**
         * Both flags default to true, and only the paged online loader passes its own values.
         */
        class LoadPageResult(val lastPage: Boolean = true, val refresh: Boolean = true) : InviteUIEvent
        class UpdateInviteeId(private val inviteeId: Long) : InviteUIEvent {
            fun getInviteeId(): Long = inviteeId
        }
    }

    companion object

    private val mRepository by lazy { MiniGameInvitePlayRepository() }

    // Paging cursor for the online room user list
    private var performanceId = ""

    private val _inviteDataFlow by lazy { MutableStateFlow<List<MiniGameInvitePlayInfo>>(ArrayList()) }
    /**
     * With no replay, events emitted while nothing collects are dropped, and the single extra slot
     * lets one emit go ahead without waiting for a slow collector.
     */
    private val _inviteUIFlow by lazy { MutableSharedFlow<InviteUIEvent>(extraBufferCapacity = 1) }

    /**
     * On error the cursor and list stay unchanged, and LoadPageResult carries lastPage false so
     * the UI may request the page again.
     */
    fun fetchInviteOnlineRoomUsers(isRefresh: Boolean = false) {
        // A refresh clears the cursor so the request starts from the first page, and each response
        // replaces it, with a null cursor turning back into an empty string.
        if (isRefresh) performanceId = ""
        idlFetch({
            mRepository.getRoomSmallGameInviteCandidates2(ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveId(), performanceId)
        }, onResponse = { r ->
            val userList = r.data?.userList?.map { MiniGameInvitePlayInfo.from(it) } ?: emptyList()
            performanceId = r.data?.performanceId ?: ""
            MiniGameLogServiceProvider.get().miniGameInvitePlay.d("onlineRoomUserPerformanceId : $performanceId")
            if (isRefresh) {
                _inviteDataFlow.value = userList
            } else {
                // A later page is appended without removing duplicates, so 20 existing items plus
                // 10 new ones give 30.
                _inviteDataFlow.value = _inviteDataFlow.value.plus(userList)
            }
            _inviteUIFlow.emit(InviteUIEvent.LoadPageResult(r.data?.isLast ?: true, isRefresh))
        }, onError = {
            MiniGameLogServiceProvider.get().miniGameInvitePlay.e("fetchInviteOnlineRoomUsers error")
            _inviteUIFlow.emit(InviteUIEvent.LoadPageResult(false, isRefresh))
        })
    }

    fun fetchInvitePlayUsers() {
        idlFetch({ mRepository.invitePlayUsers2() },
            onResponse = { r ->
                if (r.code == 0) {
                    // A non-zero code keeps the previous list, while onComplete still posts the
                    // default LoadPageResult.
                    _inviteDataFlow.value = r.data?.users?.map { MiniGameInvitePlayInfo.from(it) } ?: arrayListOf()
                }
            },
            onComplete = {
                _inviteUIFlow.emit(InviteUIEvent.LoadPageResult())
            }
        )
    }

    fun fetchRecentInvitePlayUsers() {
        viewModelScope.launch(Dispatchers.IO) {
            // The conversation lookup runs on Dispatchers.IO through the surrounding launch.
            val recentPlayers = ModuleServiceUtil.SocialService.messageModuleService.getRecentlyConv(100)
            if (!recentPlayers.isNullOrEmpty()) {
                idlFetch({ mRepository.batchGetInvitePlayUsers2(recentPlayers) },
                    onResponse = { r ->
                        if (r.code == 0) {
                            _inviteDataFlow.value = r.data?.invitePlayUsers?.map { MiniGameInvitePlayInfo.from(it) } ?: arrayListOf()
                        }
                    },
                    onComplete = { _inviteUIFlow.emit(InviteUIEvent.LoadPageResult()) }
                )
            } else {
                // With no recent conversations the list is cleared and a default LoadPageResult is
                // posted without a repository call.
                _inviteDataFlow.value = ArrayList()
                _inviteUIFlow.emit(InviteUIEvent.LoadPageResult())
            }
        }
    }

    fun getInviteDataFlow(): Flow<List<MiniGameInvitePlayInfo>> = _inviteDataFlow

    fun getInviteUIFlow(): Flow<InviteUIEvent> = _inviteUIFlow

    fun handleInviteUser(inviteId: Long, action: String) {
        mRepository.handleInviteUser(inviteId, action)
    }

    fun invitePlayOperation(liveId: Long, gameId: Long, inviteeId: Long) {
        // Tracking gets every id as a string and counts success only when code is 0.
        val reportBlock: (isSuccess: Boolean) -> Unit = { isSuccess ->
            MiniGameBuriedPointServiceProvider.get().gameInvitePlayService.trackInviteSent(gameId.toString(), liveId.toString(), isSuccess, inviteeId.toString())
        }
        idlFetch({ mRepository.sendRoomSmallGameInvite2(liveId, gameId, inviteeId) },
            onResponse = { r ->
                if (r.code == 0) _inviteUIFlow.emit(InviteUIEvent.UpdateInviteeId(inviteeId))
                reportBlock.invoke(r.code == 0)
                MiniGameLogServiceProvider.get().miniGameInvitePlay.i("invitePlayOperation code : ${r.code}, inviteeId=$inviteeId")
            },
            onError = {
                reportBlock.invoke(false)
                MiniGameLogServiceProvider.get().miniGameInvitePlay.e("invitePlayOperation error, inviteeId=$inviteeId")
            }
        )
    }
}
