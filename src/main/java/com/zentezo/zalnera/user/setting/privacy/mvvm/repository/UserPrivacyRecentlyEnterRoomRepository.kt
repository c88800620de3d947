/*
 * Gives suspend access to three protocol service clients: the user's visited-room list, the
 * third-party account list, and a third-party account bind operation. Each client is created
 * lazily on first use, configured with getIDLConfig(), and reused afterwards. Every client
 * creation and every call is wrapped in MethodTracer.i/o with its own fixed id. Each suspend
 * method returns the client's response unchanged through run.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.request.RequestOperationThirdAccountBind
import com.dordalio.protocol.account.service.AccountServiceClient
import com.dordalio.protocol.content.request.RequestGetUserVisitedRoomList
import com.dordalio.protocol.content.service.UserContentServiceClient
import com.dordalio.protocol.user.request.RequestGetThirdPartyAccountList
import com.dordalio.protocol.user.service.UserServiceClient
import com.zalnera.idl.getIDLConfig

class UserPrivacyRecentlyEnterRoomRepository {
    /**
     * Default lazy is synchronized, so the client is built and configured once even under
     * concurrent first access; it is kept as a Lazy and read through the getters below.
     */
    private val mUserContentServiceClient = lazy {
        MethodTracer.i(33863)
        val userContentServiceClient = UserContentServiceClient()
        userContentServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(33863)
        userContentServiceClient
    }
    private val mUserServiceClient = lazy {
        MethodTracer.i(33865)
        val userServiceClient = UserServiceClient()
        userServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(33865)
        userServiceClient
    }
    private val mAccountServiceClient = lazy {
        MethodTracer.i(33861)
        val accountServiceClient = AccountServiceClient()
        accountServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(33861)
        accountServiceClient
    }

    /**
     * Reading value creates the client on the first call only; later calls return the same
     * instance.
     */
    private fun getMAccountServiceClient(): AccountServiceClient {
        MethodTracer.i(33869)
        val accountServiceClient = mAccountServiceClient.value
        MethodTracer.o(33869)
        return accountServiceClient
    }

    private fun getMUserContentServiceClient(): UserContentServiceClient {
        MethodTracer.i(33867)
        val userContentServiceClient = mUserContentServiceClient.value
        MethodTracer.o(33867)
        return userContentServiceClient
    }

    private fun getMUserServiceClient(): UserServiceClient {
        MethodTracer.i(33868)
        val userServiceClient = mUserServiceClient.value
        MethodTracer.o(33868)
        return userServiceClient
    }

    suspend fun bindThirdAccount(
        accountType: Int,
        operate: Int,
        authCode: String
    ) = run {
        MethodTracer.i(33872)
        // Arguments go in as operate, authCode, accountType, not this method's order; both are
        // Ints and a swap still compiles, so keep the order.
        val bindThirdAccount = getMAccountServiceClient().operationThirdAccountBind(
            RequestOperationThirdAccountBind(
                operate, authCode, accountType
            )
        )
        // If the call throws, this exit trace is skipped and the exception reaches the caller.
        MethodTracer.o(33872)
        bindThirdAccount
    }

    suspend fun fetchThirdPartyAccountList() = run {
        MethodTracer.i(33871)
        val thirdPartyAccountList =
            getMUserServiceClient().getThirdPartyAccountList(RequestGetThirdPartyAccountList())
        MethodTracer.o(33871)
        thirdPartyAccountList
    }

    suspend fun fetchUserVisitedRoomList() = run {
        MethodTracer.i(33870)
        val userVisitedRoomList =
            getMUserContentServiceClient().getUserVisitedRoomList(RequestGetUserVisitedRoomList())
        MethodTracer.o(33870)
        userVisitedRoomList
    }

}
