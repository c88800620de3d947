/*
 * Declares the relation cards' two layers: a view model whose calls all return nothing, and a
 * repository that returns a Deferred for the relation list and suspends for each other request.
 * The card operations take the same arguments in both layers. The repository also fetches
 * unbundled relations and restore tips, for which the view model declares no call.
 */
package com.zentezo.zalnera.user.profile.mvvm.contract

import com.dordalio.protocol.user.response.ResponseChangeRelationCardVisible
import com.dordalio.protocol.user.response.ResponseGetRestoreRelationTip
import com.dordalio.protocol.user.response.ResponseGetUnbundleRelationList
import com.dordalio.protocol.user.response.ResponseOperationRelation
import com.dordalio.protocol.user.response.ResponseSortUserRelationCard
import com.zentezo.itnet.lthrift.service.ITResponse
import kotlinx.coroutines.Deferred

/**
 * The profile's relation cards: the view model the relation screens call and the repository that asks
 * the server (declared nowhere; written from the members `UserRelationViewModel` and
 * `UserRelationRepository` of this package override).
 */
interface UserRelationComponent {

    interface IViewModel {

        fun changeRelationCardVisible(connectId: Long, visibility: Int, isDearStar: Boolean)

        fun operateRelation(connectId: Long, operate: Int)

        /**
         * All ids travel as one String, so the caller must format them into a single value.
         */
        fun sortUserRelationCard(connectIds: String)

        fun requestUserRelationList(targetUid: Long)
    }

    interface IRepository {

        fun fetchUserRelationListAsync(targetUid: Long): Deferred<*>

        /**
         * Every suspend member here returns a nullable ITResponse, so callers must handle a null
         * answer.
         */
        suspend fun operateRelation(connectId: Long, operate: Int): ITResponse<ResponseOperationRelation>?

        suspend fun changeRelationCardVisible(
            connectId: Long,
            visibility: Int,
            isDearStar: Boolean
        ): ITResponse<ResponseChangeRelationCardVisible>?

        suspend fun sortUserRelationCard(connectIds: String): ITResponse<ResponseSortUserRelationCard>?

        suspend fun fetchUnbundleRelationList(): ITResponse<ResponseGetUnbundleRelationList>?

        suspend fun fetchRecoverRelationTip(relationId: Long): ITResponse<ResponseGetRestoreRelationTip>?
    }
}
