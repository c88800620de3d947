/*
 * Provides the network calls for user relation cards. The card list goes out as a protobuf task
 * and comes back as a Deferred. Operating on a relation, changing card visibility, sorting,
 * fetching the unbundled list and fetching the restore tip are suspend calls on a relation service
 * client. That client is built lazily and shared by all of those calls on one repository instance.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.mvvm.contract.UserRelationComponent
import com.dordalio.protocol.user.request.RequestChangeRelationCardVisible
import com.dordalio.protocol.user.request.RequestGetRestoreRelationTip
import com.dordalio.protocol.user.request.RequestGetUnbundleRalationList
import com.dordalio.protocol.user.request.RequestOperationRelation
import com.dordalio.protocol.user.request.RequestSortUserRelationCard
import com.dordalio.protocol.user.service.UserRelationServiceClient
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class UserRelationRepository : UserRelationComponent.IRepository {

    /**
     * Because this is lazy, the IDL config is applied once, on first access, and never again for
     * this instance.
     */
    private val mUserRelationClient by lazy {
        UserRelationServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val userRelationClient: UserRelationServiceClient
        get() = mUserRelationClient

    override fun fetchUserRelationListAsync(targetUid: Long): Deferred<*> {
        val request = ZalneRaBusiness.RequestPPUserRelationCardList.newBuilder().apply {
            head = PBHelper.buildHead()
            targetUserId = targetUid
        }

        // Returns before the reply arrives, and the result type is left open, so callers must cast
        // what they await.
        return PBCoTask(request, ZalneRaBusiness.ResponsePPUserRelationCardList.newBuilder()).apply {
            setOP(12423)
        }.sendAsync()
    }


    override suspend fun operateRelation(
        connectId: Long,
        operate: Int
    ) = userRelationClient.operationRelation(
        RequestOperationRelation(
            operation = operate,
            connectId = connectId
        )
    )

    /**
     * visibility goes into the request's visible field unchanged, with isDearStar beside it.
     */
    override suspend fun changeRelationCardVisible(
        connectId: Long,
        visibility: Int,
        isDearStar: Boolean
    ) = userRelationClient.changeRelationCardVisible(
        RequestChangeRelationCardVisible(
            connectId = connectId,
            visible = visibility,
            isDearStar = isDearStar
        )
    )

    /**
     * All connect ids travel as one string whose format and order are set by the caller and not
     * checked here.
     */
    override suspend fun sortUserRelationCard(
        connectIds: String
    ) = userRelationClient.sortUserRelationCard(
        RequestSortUserRelationCard(connectIds)
    )

    override suspend fun fetchUnbundleRelationList() = userRelationClient.getUnbundleRelationList(
        RequestGetUnbundleRalationList()
    )

    /**
     * The relation id is sent in the connectId field, so relationId and connectId name the same
     * value here.
     */
    override suspend fun fetchRecoverRelationTip(
        relationId: Long
    ) = userRelationClient.getRestoreRelationTip(
        RequestGetRestoreRelationTip(
            connectId = relationId
        )
    )
}
