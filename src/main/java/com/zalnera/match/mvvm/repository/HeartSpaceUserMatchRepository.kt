/*
 * Implements the heart-space match repository contract with two suspend service calls: a
 * qualification check that sends an empty request, and a constellation match for a given role and
 * user.
 */
package com.zalnera.match.mvvm.repository

import com.dordalio.protocol.home.response.RequestCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.home.response.RequestConstellationMatch
import com.dordalio.protocol.social.service.DirectionalMatchServiceClient
import com.zalnera.idl.getIDLConfig
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseCheckPlayerDirectionalMatchQualify
import com.dordalio.protocol.social.response.ResponseConstellationMatch
import com.zalnera.match.mvvm.contract.IHeartSpaceUserMatchContract

/**
 * Repository for the heart-space match screen; both calls go through one lazily built
 * directional-match client and return the client's response.
 */
class HeartSpaceUserMatchRepository : IHeartSpaceUserMatchContract.IHeartSpaceUserMatchRepository {

    /**
     * The client is built on first use, and setConfig runs once inside apply, so every later
     * request reuses that configuration.
     */
    private val mRelationServiceClient by lazy {
        DirectionalMatchServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Sends a request object with no fields set and returns the response without inspecting it.
     */
    override suspend fun requestCheckPlayerOrientateMatchQualify(): ITResponse<ResponseCheckPlayerDirectionalMatchQualify> {
        return mRelationServiceClient.checkPlayerDirectionalMatchQualify(
            RequestCheckPlayerDirectionalMatchQualify()
        )
    }

    /**
     * Passes role and matcherUserId through unchanged; the request names the second field
     * matchUserId.
     */
    override suspend fun requestConstellationMatch(role: Int, matcherUserId: Long): ITResponse<ResponseConstellationMatch> {
        return mRelationServiceClient.constellationMatch(
            RequestConstellationMatch(
                role = role,
                matchUserId = matcherUserId
            )
        )
    }
}
