/*
 * Loads the user's recently visited rooms from the repository and keeps them in Compose UI state,
 * with paging. The fetch passes four lambdas to idlFetch: the repository call, a result handler, a
 * third that empties the list, and a fourth that sends RefreshFinishEvent. A refresh replaces the
 * stored rooms, while a non-refresh appends the new page after the ones already held. jumpToRoom
 * only emits a navigation event and does not touch state.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zentezo.zalnera.user.setting.privacy.bean.translate.UserPrivacyTranslate
import com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uievent.UserPrivacyRecentlyRoomUIEvent
import com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uistate.UserPrivacyRecentlyEnterRoomListUIState
import com.zentezo.zalnera.user.setting.privacy.mvvm.repository.UserPrivacyRecentlyEnterRoomRepository
import com.zalnera.common.mvvm.viewmodel.BaseComposeViewModel

@StabilityInferred(parameters = 0)
class UserPrivacyRecentlyEnterRoomComposeViewModel : BaseComposeViewModel<UserPrivacyRecentlyEnterRoomListUIState, UserPrivacyRecentlyRoomUIEvent>() {

    /**
     * Created on first fetch and reused for every later page.
     */
    private val mRepository by lazy {
        MethodTracer.i(33884)
        UserPrivacyRecentlyEnterRoomRepository().also {
            MethodTracer.o(33884)
        }
    }

    override fun initialState(): UserPrivacyRecentlyEnterRoomListUIState {
        MethodTracer.i(33904)
        return UserPrivacyRecentlyEnterRoomListUIState().also {
            MethodTracer.o(33904)
        }
    }

    fun requestVisitedRoomList(isRefresh: Boolean) {
        MethodTracer.i(33902)
        idlFetch(
            {
                MethodTracer.i(33885)
                mRepository.fetchUserVisitedRoomList().also {
                    MethodTracer.o(33885)
                }
            },
            { result ->
                MethodTracer.i(33891)
                // Code 0 is the only path that stores rooms; null data leaves the current state
                // untouched.
                if (result.code == 0) {
                    val data = result.data
                    data?.let {
                        val cache = mutableListOf<UserPrivacyRecentlyEnterRoomBean>()
                        val temp = UserPrivacyTranslate.translateRecentlyEnterRoom(it.roomCardList)
                        // With 10 rooms held and 5 fetched, a refresh leaves 5, while a load-more
                        // leaves 15, older rooms first.
                        if (isRefresh) {
                            cache.addAll(temp)
                        } else {
                            uiState.value.enterRooms?.let {
                                cache.addAll(it)
                            }
                            cache.addAll(temp)
                        }
                        // Stores a fresh list in a copied state object instead of changing the old
                        // state in place.
                        updateUiState {
                            it.copy(enterRooms = cache)
                        }
                    }
                } else {
                    // Any non-zero code empties the rooms by assigning directly on the current
                    // state object.
                    uiState.value.run {
                        enterRooms = mutableListOf()
                    }
                }
                MethodTracer.o(33891)
            },
            {
                MethodTracer.i(33894)
                uiState.value.run {
                    enterRooms = mutableListOf()
                }
                MethodTracer.o(33894)
            },
            {
                MethodTracer.i(33897)
                // Carries isRefresh so the UI can tell whether a refresh or a load-more has
                // finished.
                sendUiEvents(UserPrivacyRecentlyRoomUIEvent.RefreshFinishEvent(isRefresh))
                MethodTracer.o(33897)
            }
        )
        MethodTracer.o(33902)
    }

    fun jumpToRoom(liveId: Long) {
        MethodTracer.i(33903)
        // Only an event carrying liveId is emitted; UI state is left unchanged.
        launchUiEvent(UserPrivacyRecentlyRoomUIEvent.JumpToLiveEvent(liveId))
        MethodTracer.o(33903)
    }
}
