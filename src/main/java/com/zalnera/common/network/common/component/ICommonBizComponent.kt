package com.zalnera.common.network.common.component

/**
 * Contracts of the common business component.
 */
interface ICommonBizComponent {

    /**
     * The common business requests; each answers the service's response (or null).
     */
    interface IRepository {

        suspend fun checkCurrentUserAuthCode(authCode: String): Any?

        suspend fun getBannerList(platType: Int, plateId: String): Any?

        suspend fun getUserFamilyInfo(): Any?

        suspend fun getUserRelationStatus(targetUserId: Long?): Any?

        suspend fun requestUserNeedBindPhone(type: Int): Any?
    }
}
