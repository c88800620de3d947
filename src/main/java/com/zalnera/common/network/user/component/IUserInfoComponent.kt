/*
 * Declares the contract for user-related network calls: profile, status, relation, blacklist and
 * manager queries. Each call returns either a pending Deferred of a response builder or a
 * suspending ITResponse.
 */
package com.zalnera.common.network.user.component

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.response.ResponseGetUserBlackList
import com.dordalio.protocol.user.response.ResponseUsers
import kotlinx.coroutines.Deferred

interface IUserInfoComponent {

    /**
     * Two call styles coexist here. Most methods start a request and hand back a Deferred that the
     * caller awaits, while the suspend methods finish before returning and may yield null.
     */
    interface IRepository {

        fun requestUserStatusListAsync(userIds:List<Long>): Deferred<ZalneRaBusiness.ResponsePPUserStatusList.Builder>

        fun requestManagerListAsync(): Deferred<ZalneRaBusiness.ResponsePPCustomManageList.Builder>

        fun requestPPGetUserBlackRelationAsync(targetUid:Long): Deferred<ZalneRaBusiness.ResponsePPGetUserBlackRelation.Builder>

        fun requestPPUserOperateBlacklistAsync(
            targetUid: Long,
            operator: Int
        ): Deferred<ZalneRaBusiness.ResponsePPUserOperateBlacklist.Builder>

        fun requestPPUserPlusInfoAsync(
            targetUserId: Long,
            scene : Int,
        ): Deferred<ZalneRaBusiness.ResponsePPUserPlusInfo.Builder>

        /**
         * source defaults to 0. Kotlin overrides inherit parameter defaults, so the same default
         * applies when calling an implementation directly.
         */
        fun requestTargetRelationUserListAsync(
            targetUserId: Long,
            relation: Int,
            count:Int,
            performanceId:String,
            source:Int = 0
        ): Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder>

        fun requestTargetUserInfoAsync(
            fromUserId:Long,
            targetUserId: Long,
            scene:Int,
        ): Deferred<ZalneRaBusiness.ResponsePPUserTargetInfo.Builder>

        /**
         * The returned ITResponse is nullable, so callers must handle a missing result.
         */
        suspend fun requestUserBlackList(): ITResponse<ResponseGetUserBlackList>?

        suspend fun requestUserInfoAsync(targetUids:List<Long>): ITResponse<ResponseUsers>?

        fun requestUserRelationAsync(
            userId: Long,
            relation: Int,
            targetUsers: List<Long>,
        ): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder>
    }

}
