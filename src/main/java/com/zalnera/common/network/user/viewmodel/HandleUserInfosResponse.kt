package com.zalnera.common.network.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUsers
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Delivers the parsed users to the optional callback and the view model's live data. A non-zero
 * code, or a response without data, still updates observers, with an empty list.
 */
suspend fun handleUserInfosResponse(
    response: ITResponse<ResponseUsers>,
    callBack: ((List<SimpleUser>) -> Unit)?,
    model: CommonUserInfoViewModel,
) {
    MethodTracer.i(48081)
    if (response.code == 0) {
        val userList = mutableListOf<SimpleUser>()
        response.data?.let {
            it.simpleUsers?.forEach { sUser -> userList.add(SimpleUser.fromUser(sUser)) }
        }
        callBack?.invoke(userList)
        // Setting value directly requires the caller to be on the main thread.
        model.userInfoLiveData.value = userList
        // Persist the fetched users off the main thread
        model.viewModelScope.launch(Dispatchers.IO) {
            MethodTracer.i(48077)
            // Saving runs after observers are notified, so the UI does not wait on storage.
            for (user in userList) {
                UserStorage.getInstance().saveSimpleUser(user)
            }
            MethodTracer.o(48077)
        }
    } else {
        model.userInfoLiveData.value = emptyList()
    }
    MethodTracer.o(48081)
}
