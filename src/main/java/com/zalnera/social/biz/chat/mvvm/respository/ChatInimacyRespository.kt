/*
 * Implements requestPPTimeLimitLoveCard by requesting a relation rank list from a relation service
 * client that is created on first use.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.dordalio.protocol.social.request.RequestGrowRelationRankList
import com.dordalio.protocol.social.service.RelationServiceClient
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.mvvm.component.ChatInimacyComponent

class ChatInimacyRespository : BaseRespository(), ChatInimacyComponent.IChatInimacyRespository {
    /**
     * Created on the first request and reused for every later call, after setConfig applies
     * getIDLConfig.
     */
    private val mChatInimacyClient by lazy {
        RelationServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * Builds the request with no arguments and suspends until the client's growRelationRankList
     * call returns.
     */
    override suspend fun requestPPTimeLimitLoveCard() =
        mChatInimacyClient.growRelationRankList(RequestGrowRelationRankList())

}
