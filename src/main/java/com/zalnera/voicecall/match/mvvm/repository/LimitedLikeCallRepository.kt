/*
 * Sends two voice-call requests, a first-time price prompt and a time-limited love card list
 * filtered by gender, through one shared VoiceCallServiceClient. Both fetch functions go through
 * getVoiceCallServiceClient, so the first request of either kind builds and configures the client.
 */
package com.zalnera.voicecall.match.mvvm.repository

import com.dordalio.protocol.social.request.RequestFreshUserPricePrompt
import com.dordalio.protocol.social.request.RequestGetPPTimeLimitLoveCardList
import com.dordalio.protocol.social.service.VoiceCallServiceClient
import com.zalnera.common.mvvm.v2.repository.BaseRemoteRepository
import com.zalnera.idl.getIDLConfig
import com.zalnera.voicecall.match.mvvm.datasource.remote.HeartBoxRemoteDataSource

class LimitedLikeCallRepository : BaseRemoteRepository<HeartBoxRemoteDataSource>() {

    private val remoteDataSource by lazy {
        HeartBoxRemoteDataSource()
    }
    private val mVoiceCallServiceClient by lazy {
        // The client is configured with the IDL config once, at first use, and the same instance serves
        // every later request from this repository.
        VoiceCallServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * Returns the lazy client, so the first call from either fetch function runs its initializer
     * and later calls get the same instance.
     */
    private fun getVoiceCallServiceClient(): VoiceCallServiceClient {
        return mVoiceCallServiceClient
    }

    /**
     *  请求PP首次优惠提示
     */
    suspend fun fetchFreshUserPricePrompt()
            = getVoiceCallServiceClient().getFreshUserPricePrompt(RequestFreshUserPricePrompt())


    /**
     * 获取PP限时爱心卡列表
     */
    suspend fun fetchPPTimeLimitLoveCardList(gender: Int)
            = getVoiceCallServiceClient().getPPTimeLimitLoveCardList(
        RequestGetPPTimeLimitLoveCardList(gender))
}
