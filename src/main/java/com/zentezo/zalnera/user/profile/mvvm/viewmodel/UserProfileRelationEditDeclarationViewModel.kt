/*
 * Sends a request to change the declaration of a user relation and publishes whether it succeeded.
 * changeRelationDeclaration builds a RequestChangeRelationRemark from the connect id and text and
 * passes the client call to idlFetch. Its response handler then writes `code == 0` into a private
 * MutableLiveData, which observers read through a read-only LiveData view. Both the client and the
 * MutableLiveData are created lazily.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.user.request.RequestChangeRelationRemark
import com.dordalio.protocol.user.service.UserRelationServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class UserProfileRelationEditDeclarationViewModel : BaseV2ViewModel() {

    /**
     * Built on first use and given getIDLConfig before any request goes through it.
     */
    private val userRelationClient: UserRelationServiceClient by lazy {
        MethodTracer.i(31963)
        UserRelationServiceClient().apply {
            setConfig(getIDLConfig())
        }.apply {
            MethodTracer.o(31963)
        }
    }

    //修改关系接口响应数据
    val changeRelationDeclarationLiveData: LiveData<Boolean>
    private val changeRelationDeclarationData: MutableLiveData<Boolean> by lazy {
        MethodTracer.i(31954)
        MutableLiveData<Boolean>().apply {
            MethodTracer.o(31954)
        }
    }

    init {
        // Exposes the same instance as read-only LiveData, which also forces the lazy
        // MutableLiveData to be created during construction.
        changeRelationDeclarationLiveData = changeRelationDeclarationData
    }

    /**
     * 修改用户关系宣言
     */
    fun changeRelationDeclaration(connectId: Long, declaration: String) {
        MethodTracer.i(31967)
        idlFetch({
            MethodTracer.i(31956)
            userRelationClient.changeRelationRemark(
                RequestChangeRelationRemark(
                    connectId,
                    declaration
                )
            ).apply {
                MethodTracer.o(31956)
            }!!
        },{
            MethodTracer.i(31960)
            // Only code 0 posts true; any other code, for example 1, posts false.
            changeRelationDeclarationData.value = it.code == 0
            MethodTracer.o(31960)
        })
        MethodTracer.o(31967)
    }

}
