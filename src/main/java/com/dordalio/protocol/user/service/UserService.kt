/*
 * Declares five user-service calls as an interface, each offered in two forms over the same
 * request and response types: one takes a MethodCallback and returns a Future, and the other is a
 * suspend function that returns the ITResponse directly.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.request.RequestGetThirdPartyAccountList
import com.dordalio.protocol.user.request.RequestUserFamilyInfo
import com.dordalio.protocol.user.request.RequestUserNeedBindPhone
import com.dordalio.protocol.user.request.RequestUsers
import com.dordalio.protocol.user.response.ResponseGetThirdPartyAccountList
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dordalio.protocol.user.response.ResponseUserHomePageInfo
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.dordalio.protocol.user.response.ResponseUsers

/**
 * An implementation must supply both forms of every call, because the interface gives no default
 * bodies.
 */
interface UserService {
    /**
     * In the callback form, the ITResponse that wraps ResponseUsers reaches the caller through the
     * callback rather than as the return value.
     */
    fun getUsers(request: RequestUsers, callback: MethodCallback<ITResponse<ResponseUsers>>): Future

    /**
     * In the suspend form of the same call, the calling coroutine suspends until the ITResponse is
     * available.
     */
    suspend fun getUsers(request: RequestUsers): ITResponse<ResponseUsers>

    fun getuserFamilyInfo(request: RequestUserFamilyInfo, callback: MethodCallback<ITResponse<ResponseUserFamilyInfo>>): Future

    suspend fun getuserFamilyInfo(request: RequestUserFamilyInfo): ITResponse<ResponseUserFamilyInfo>

    fun getUserNeedBindPhone(request: RequestUserNeedBindPhone, callback: MethodCallback<ITResponse<ResponseUserNeedBindPhone>>): Future

    suspend fun getUserNeedBindPhone(request: RequestUserNeedBindPhone): ITResponse<ResponseUserNeedBindPhone>

    /**
     * 获取第三方账号绑定列表
     */
    fun getThirdPartyAccountList(request: RequestGetThirdPartyAccountList, callback: MethodCallback<ITResponse<ResponseGetThirdPartyAccountList>>): Future

    suspend fun getThirdPartyAccountList(request: RequestGetThirdPartyAccountList): ITResponse<ResponseGetThirdPartyAccountList>

    /**
     * 获取用户首页
     */
    fun getUserHomePageInfo(callback: MethodCallback<ITResponse<ResponseUserHomePageInfo>>): Future

    suspend fun getUserHomePageInfo(): ITResponse<ResponseUserHomePageInfo>
}
