/*
 * Fetches a user's honor info through an account service client that is created and configured on
 * first use, then reused by every later call on the same repository.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dordalio.protocol.account.request.RequestGetUserHonorInfo
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.idl.getIDLConfig

class UserProfileHonorRepository {
    private val mAccountServiceClient by lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val accountServiceClient: AccountServiceClient
        get() = mAccountServiceClient

    suspend fun fetchUserHonorInfo(targetUserId: Long) = accountServiceClient.getUserHonorInfo(
        RequestGetUserHonorInfo(targetUserId)
    )
}
