/*
 * Wraps two IDL service clients for the space-station screen. Constellation lists, header
 * recommendations, the recommend switch and per-constellation users come from
 * DirectionalMatchServiceClient; social tab info comes from CommonServiceClient. Each fetch is a
 * suspend call that sends a new request object and returns the client's response as is.
 */
package com.zalnera.match.mvvm.repository

import com.dordalio.protocol.common.request.RequestSocialTabInfo
import com.dordalio.protocol.common.service.CommonServiceClient
import com.dordalio.protocol.home.response.RequestConstellationList
import com.dordalio.protocol.home.response.RequestConstellationRecommendHome
import com.dordalio.protocol.home.response.RequestGetConstellationRecommendSwitch
import com.dordalio.protocol.home.response.RequestRecommendConstellationUsers
import com.dordalio.protocol.social.service.DirectionalMatchServiceClient
import com.zalnera.idl.getIDLConfig

class MatchSpaceStationeRepository {

    /**
     * The client is created on first use and configured once with getIDLConfig; later calls reuse
     * the same client.
     */
    private val mClientDelegate = lazy {
        DirectionalMatchServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val mCommonClientDelegate = lazy {
        CommonServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Reading mClient triggers the lazy creation above, so the client is built no earlier than the
     * first fetch.
     */
    private val mClient: DirectionalMatchServiceClient
        get() = mClientDelegate.value

    private val mCommonClient: CommonServiceClient
        get() = mCommonClientDelegate.value

    suspend fun fetchConstellationList() =
        mClient.constellationList(RequestConstellationList())

    suspend fun fetchConstellationRecommendHome() =
        mClient.constellationRecommendHome(RequestConstellationRecommendHome())

    suspend fun fetchConstellationRecommendSwitch() =
        mClient.getConstellationRecommendSwitch(RequestGetConstellationRecommendSwitch())

    suspend fun fetchRecommendConstellationUsers(constellationId: Int) =
        mClient.recommendConstellationUsers(RequestRecommendConstellationUsers(constellationId))

    suspend fun fetchSocialTabInfo() =
        mCommonClient.socialTabInfo(RequestSocialTabInfo())
}
