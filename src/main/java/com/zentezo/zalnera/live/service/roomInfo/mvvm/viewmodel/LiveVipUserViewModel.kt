/*
 * Requests a live room's VIP users through the repository and publishes the converted list on a
 * LiveData for observers.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser
import com.zentezo.zalnera.live.service.roomInfo.mvvm.repository.LiveVipUserRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class LiveVipUserViewModel : BaseV2ViewModel() {
    private val repository by lazy { LiveVipUserRepository() }

    val vipUserListLiveData = MutableLiveData<List<StructLZPPVipUser>?>() //VIP用户列表的liveData

    fun requestVipUserList(liveId: Long) {
        fetch(repository.requestLiveVipUserList(liveId), {
            // A non-zero rcode leaves the LiveData unchanged, so observers keep any earlier list
            // and get no error signal.
            if (it.rcode == 0) {
                vipUserListLiveData.value = StructLZPPVipUser.from(it.usersList)
            }
        })
    }

}
