/*
 * Declares the game-config calls: fetching a game token, fetching the SDK init config, and
 * refreshing a game token, each in a plain and a V2 variant. Every call comes in two forms: a
 * callback form that returns a Future for the queued call, and a suspend form that returns the
 * ITResponse directly.
 */
package fm.ocean.seal.protocol.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.ocean.seal.protocol.request.RequestGetGameToken
import fm.ocean.seal.protocol.request.RequestGetSDKConfig
import fm.ocean.seal.protocol.request.RequestRefreshGameToken
import fm.ocean.seal.protocol.response.ResponseGetGameToken
import fm.ocean.seal.protocol.response.ResponseGetSDKConfig
import fm.ocean.seal.protocol.response.ResponseRefreshGameToken

interface GameConfigService {
    fun getGameToken(
        request: RequestGetGameToken,
        callback: MethodCallback<ITResponse<ResponseGetGameToken>>,
    ): Future

    suspend fun getGameToken(request: RequestGetGameToken): ITResponse<ResponseGetGameToken>

    /**
     * Takes the same request and yields the same response type as getGameToken; only the method
     * called differs.
     */
    fun getGameTokenV2(
        request: RequestGetGameToken,
        callback: MethodCallback<ITResponse<ResponseGetGameToken>>,
    ): Future

    suspend fun getGameTokenV2(request: RequestGetGameToken): ITResponse<ResponseGetGameToken>

    fun getInitSDKConfig(
        request: RequestGetSDKConfig,
        callback: MethodCallback<ITResponse<ResponseGetSDKConfig>>,
    ): Future

    suspend fun getInitSDKConfig(request: RequestGetSDKConfig): ITResponse<ResponseGetSDKConfig>

    /**
     * Shares its request and response types with getInitSDKConfig.
     */
    fun getInitSDKConfigV2(
        request: RequestGetSDKConfig,
        callback: MethodCallback<ITResponse<ResponseGetSDKConfig>>,
    ): Future

    suspend fun getInitSDKConfigV2(request: RequestGetSDKConfig): ITResponse<ResponseGetSDKConfig>

    /**
     * Refreshing uses its own request and response types, separate from those used to fetch a
     * token.
     */
    fun refreshGameToken(
        request: RequestRefreshGameToken,
        callback: MethodCallback<ITResponse<ResponseRefreshGameToken>>,
    ): Future

    suspend fun refreshGameToken(request: RequestRefreshGameToken): ITResponse<ResponseRefreshGameToken>

    /**
     * Shares its request and response types with refreshGameToken.
     */
    fun refreshGameTokenV2(
        request: RequestRefreshGameToken,
        callback: MethodCallback<ITResponse<ResponseRefreshGameToken>>,
    ): Future

    suspend fun refreshGameTokenV2(request: RequestRefreshGameToken): ITResponse<ResponseRefreshGameToken>
}
