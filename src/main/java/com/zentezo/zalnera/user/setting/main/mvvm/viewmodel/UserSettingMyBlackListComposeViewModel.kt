/*
 * Backs the blocked-users settings screen by loading pages of blocked users from the repository,
 * merging them into the UI state's user list and emitting UI events for unblocking, opening
 * profiles and paging results. The performanceId cursor persists across calls. A refresh clears it
 * before fetching, while load-more reuses it.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.viewmodel

import com.zentezo.zalnera.user.setting.main.mvvm.compose.uievent.UserSettingMyBlackListUIEvent
import com.zentezo.zalnera.user.setting.main.mvvm.compose.uistate.UserSettingMyBlackListUIState
import com.zentezo.zalnera.user.setting.main.mvvm.repository.UserSettingMyBlackListRepository
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.viewmodel.BaseComposeViewModel
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class UserSettingMyBlackListComposeViewModel : BaseComposeViewModel<UserSettingMyBlackListUIState, UserSettingMyBlackListUIEvent>() {
    // paging cursor returned by the server, reset on refresh
    private var performanceId: String = ""

    private val repository = UserSettingMyBlackListRepository()

    /**
     * Only emits the event. The list itself changes only when removeUserFromBlackList is called.
     */
    fun cancelPullBlack(userId: Long) {
        launchUiEvent(UserSettingMyBlackListUIEvent.CancelBlackList(userId))
    }

    override fun initialState(): UserSettingMyBlackListUIState {
        return UserSettingMyBlackListUIState()
    }

    fun jumpUserProfilePage(userId: Long){
        launchUiEvent(UserSettingMyBlackListUIEvent.JumpUserProfilePage(userId))
    }

    fun removeUserFromBlackList(userId: Long) {
        updateUiState { state ->
            val newUserList = state.userList?.filterNot { it.user?.userId == userId }
            state.copy(userList = newUserList) 
        }
    }

    fun requestUserBlackList(isRefresh: Boolean) {
        if (isRefresh) {
            performanceId = ""
        }

        fetch(
            repository.getUserBlacklist(performanceId = performanceId),
            success = {
                it?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showPrompt(prompt)
                }
                if (it?.rcode == 0) {
                    // The cursor advances only when rcode is 0, so a failed response leaves it
                    // unchanged and the next request asks for the same page.
                    performanceId = it.performanceId
                    val newData = it.usersList?.map {
                        val ppUserPlus = PPUserPlus.copyFrom(it)
                        // A non-empty local note name overwrites the display name on the copied
                        // user, not on the server object.
                        ppUserPlus.user?.let { user ->
                            UserNoteManager.getNoteByUserId(user.userId)?.let { note -> note.noteName?.takeIf { note -> note.isNotEmpty() }?.let { noteName -> user.name = noteName } }
                        }
                        ppUserPlus
                    }
                    var combineList = mutableListOf<PPUserPlus>()
                    // A refresh returning no users leaves combineList empty and clears the list.
                    // Load-more with 2 existing and 3 new users yields 5, existing first.
                    if (!newData.isNullOrEmpty() || !isRefresh) {
                        if (isRefresh) {
                            combineList.addAll(newData.orEmpty())
                        } else {
                            uiState.value.userList?.let {
                                combineList.addAll(it)
                            }
                            combineList.addAll(newData.orEmpty())
                        }
                    }

                    updateUiState { state ->
                        state.copy(userList = combineList)
                    }
                    // Sent only on success. It carries isLastPage so the screen can stop
                    // requesting more pages.
                    sendUiEvents(UserSettingMyBlackListUIEvent.RefreshOrLoadMore(isRefresh = isRefresh, isLastPage = (it.isLastPage)))
                }
            }
        )
    }
    
}
