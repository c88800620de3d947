/*
 * Fetches the user's visited-room list from the repository through idlFetch and publishes the
 * translated rooms on a lazily created LiveData. Nonzero codes and errors publish an empty list,
 * and a loading indicator optionally wraps the request.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zentezo.zalnera.user.setting.privacy.bean.translate.UserPrivacyTranslate
import com.zentezo.zalnera.user.setting.privacy.mvvm.repository.UserPrivacyRecentlyEnterRoomRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import kotlin.collections.emptyList
import kotlin.lazy

class UserPrivacyRecentlyEnterRoomViewModel : BaseV2ViewModel() {

    /**
     * Created on first access, whether through requestVisitedRoomList or the recentlyEnterRooms
     * getter.
     */
    private val recentlyEnterRoomsLazy = lazy {
        MutableLiveData<List<UserPrivacyRecentlyEnterRoomBean>>()
    }

    private val repositoryLazy = lazy {
        UserPrivacyRecentlyEnterRoomRepository()
    }

    private val repository by repositoryLazy
    private val recentlyEnterRoomsLiveData by recentlyEnterRoomsLazy

    /**
     * 请求最近进入的房间列表
     */
    fun requestVisitedRoomList(showLoad: Boolean = false) {
        if (showLoad) {
            showLoading("")
        }
        idlFetch(onRequest = {
            repository.fetchUserVisitedRoomList()
        }, onResponse = {
            if (it.code == 0) {
                // If code is 0 but data is null, nothing is posted and observers keep the previous
                // value.
                it.data?.let { props ->
                    recentlyEnterRoomsLiveData.value =
                        UserPrivacyTranslate.translateRecentlyEnterRoom(props.roomCardList)
                }
            } else {
                // A nonzero code clears the list rather than leaving earlier rooms displayed.
                recentlyEnterRoomsLiveData.value = emptyList()
            }
        }, onError = {
            recentlyEnterRoomsLiveData.value = emptyList()
        }, onComplete = {
            if (showLoad) {
                // Stopped only when showLoad started it, keeping the two calls paired.
                stopLoading()
            }
        })
    }

    // 最近进入的房间列表
    val recentlyEnterRooms: MutableLiveData<List<UserPrivacyRecentlyEnterRoomBean>>
        get() = recentlyEnterRoomsLiveData
}
