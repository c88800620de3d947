/*
 * Asks the server to show or hide a user relation pendant and reports through Boolean LiveData
 * whether the call succeeded. showUserRelationPendant builds RequestShowUserRelationPendant from
 * connectId and operation and sends it on a lazily created UserRelationServiceClient, with the
 * call handed to the inherited idlFetch.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.user.request.RequestShowUserRelationPendant
import com.dordalio.protocol.user.service.UserRelationServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

/**
 * 关系总览展示页 ViewModel.
 */
@StabilityInferred(parameters = 0)
class UserProfileRelationDetailViewModel : BaseV2ViewModel() {

    /**
     * Created on first use, so getIDLConfig() is read at the first request rather than when the
     * view model is built.
     */
    private val mUserRelationClient: UserRelationServiceClient by lazy {
        UserRelationServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mShowUserRelationPendantLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val showUserRelationPendantLiveData: LiveData<Boolean>
        get() = mShowUserRelationPendantLiveData

    /**
     * 设置或取消关系挂件展示数据.
     */
    fun showUserRelationPendant(connectId: Long, operation: Int) {
        MethodTracer.i(31951)
        // The client result is forced non-null with !!, so a null return throws inside onRequest.
        // onResponse maps code 0 to true and any other code to false.
        idlFetch(
            onRequest = {
                MethodTracer.i(31941)
                val result = mUserRelationClient.showUserRelationPendant(
                    RequestShowUserRelationPendant(connectId, operation)
                )
                MethodTracer.o(31941)
                result!!
            },
            onResponse = { response ->
                MethodTracer.i(31945)
                mShowUserRelationPendantLiveData.value = response.code == 0
                MethodTracer.o(31945)
            }
        )
        MethodTracer.o(31951)
    }
}
