/*
 * Declares the common business requests as suspend functions nested in the component's contract,
 * so callers run them from a coroutine. Each one returns the service's typed response wrapped in
 * ITResponse.
 */
package com.zalnera.common.network.common.component

import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode
import com.dordalio.protocol.content.response.ResponseGetBannerList
import com.dordalio.protocol.social.response.ResponseUserRelationStatus
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.zentezo.itnet.lthrift.service.ITResponse

/**
 * Contracts of the common business component.
 */
interface ICommonBizComponent {

    /**
     * The common business requests; each answers the service's response.
     */
    interface IRepository {

        /**
         * Sends authCode to be checked against the current user.
         */
        suspend fun checkCurrentUserAuthCode(authCode: String): ITResponse<ResponseCheckCurrentUserAuthCode>

        suspend fun getBannerList(platType: Int, plateId: String): ITResponse<ResponseGetBannerList>

        suspend fun getUserFamilyInfo(): ITResponse<ResponseUserFamilyInfo>

        /**
         * targetUserId is nullable, so a caller may pass no target user.
         */
        suspend fun getUserRelationStatus(targetUserId: Long?): ITResponse<ResponseUserRelationStatus>

        /**
         * The type argument is passed through as given.
         */
        suspend fun requestUserNeedBindPhone(type: Int): ITResponse<ResponseUserNeedBindPhone>
    }
}
