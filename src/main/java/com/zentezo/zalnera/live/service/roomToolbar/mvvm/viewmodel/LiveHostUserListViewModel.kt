/*
 * Sets or removes a user as a host of a live room through the repository, and reports success
 * through a Boolean LiveData. managerLiveUserHost turns isSetHost into a request code, shows any
 * prompt in the response, then publishes true on success.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveHostUserListRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveHostUserListViewModel : BaseV2ViewModel() {

    private val repositoryLazy = lazy { LiveHostUserListRepository() }
    private val repository by repositoryLazy

    private val managerLiveUserHostData = MutableLiveData<Boolean>()
    private val managerLiveData: LiveData<Boolean> = managerLiveUserHostData

    fun getManagerLiveUserHostLiveData(): LiveData<Boolean> =managerLiveData


    /**
     * 设置主播
     */
    fun managerLiveUserHost(userId: Long, isSetHost: Boolean) {
        fetch(
            repository.requestRoomHostUsers(
                userId,
                // 1 sets the host, 2 removes it
                if (isSetHost) 1 else 2
            ),
            { builder ->
                if (builder.hasPrompt()) {
                    // The prompt is shown whether or not the request succeeded, because this check
                    // comes before the rcode check.
                    PromptUtil.getInstance().showPrompt(builder.prompt)
                }
                if (builder.hasRcode() && builder.rcode == 0) {
                    // Only true is ever published. A failed rcode leaves the value unchanged, so
                    // observers get no event for a failure.
                    managerLiveUserHostData.value = true
                }
            })
    }
}
