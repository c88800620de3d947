/*
 * Declares the game calls as pairs, each with a callback overload that returns a Future and a
 * suspend overload that returns the ITResponse directly. Every method takes one request object and
 * yields an ITResponse typed to the matching response class. @Keep on the interface and on each
 * method stops shrinking tools from removing or renaming them.
 */
package fm.ocean.seal.protocol.service

import androidx.annotation.Keep
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestEndGameRound
import fm.ocean.seal.protocol.request.RequestGetGameDetail
import fm.ocean.seal.protocol.request.RequestGetGameVersionInfo
import fm.ocean.seal.protocol.request.RequestGetGameWebViewUrl
import fm.ocean.seal.protocol.request.RequestRelationGameRound
import fm.ocean.seal.protocol.request.RequestStartGameRound
import fm.ocean.seal.protocol.request.RequestUpdateGameConfig
import fm.ocean.seal.protocol.response.ResponseEndGameRound
import fm.ocean.seal.protocol.response.ResponseGetGameDetail
import fm.ocean.seal.protocol.response.ResponseGetGameVersionInfo
import fm.ocean.seal.protocol.response.ResponseGetGameWebViewUrl
import fm.ocean.seal.protocol.response.ResponseRelationGameRound
import fm.ocean.seal.protocol.response.ResponseStartGameRound
import fm.ocean.seal.protocol.response.ResponseUpdateGameConfig

/**
 * Both overloads of each pair share one name and request type, so changing one signature means
 * changing its twin as well.
 */
@Keep
interface GameService {
    /**
     * 获取游戏版本信息
     */
    @Keep
    fun getGameVersionInfo(
        request: RequestGetGameVersionInfo,
        callback: MethodCallback<ITResponse<ResponseGetGameVersionInfo>>
    ): Future

    /**
     * 获取游戏版本信息
     */
    @Keep
    suspend fun getGameVersionInfo(request: RequestGetGameVersionInfo): ITResponse<ResponseGetGameVersionInfo>

    /**
     * Callback form: the response or error is delivered to callback, and the returned Future
     * refers to the queued call.
     */
    @Keep
    fun startGameRound(
        request: RequestStartGameRound,
        callback: MethodCallback<ITResponse<ResponseStartGameRound>>
    ): Future

    /**
     * Suspend form of the call above.
     */
    @Keep
    suspend fun startGameRound(request: RequestStartGameRound): ITResponse<ResponseStartGameRound>

    /**
     * 更新游戏配置信息
     */
    @Keep
    fun updateGameConfig(
        request: RequestUpdateGameConfig,
        callback: MethodCallback<ITResponse<ResponseUpdateGameConfig>>
    ): Future

    /**
     * 更新游戏配置信息
     */
    @Keep
    suspend fun updateGameConfig(request: RequestUpdateGameConfig): ITResponse<ResponseUpdateGameConfig>

    /**
     * The callback form returns a Future and delivers the ITResponse to callback.
     */
    @Keep
    fun getGameDetail(
        request: RequestGetGameDetail,
        callback: MethodCallback<ITResponse<ResponseGetGameDetail>>
    ): Future

    /**
     * Suspend form of getGameDetail.
     */
    @Keep
    suspend fun getGameDetail(request: RequestGetGameDetail): ITResponse<ResponseGetGameDetail>

    /**
     * The callback form returns a Future and delivers the ITResponse to callback.
     */
    @Keep
    fun endGameRound(
        request: RequestEndGameRound,
        callback: MethodCallback<ITResponse<ResponseEndGameRound>>
    ): Future

    /**
     * Suspend form of endGameRound.
     */
    @Keep
    suspend fun endGameRound(request: RequestEndGameRound): ITResponse<ResponseEndGameRound>

    /**
     * Callback form of getGameWebViewUrl.
     */
    @Keep
    fun getGameWebViewUrl(
        request: RequestGetGameWebViewUrl,
        callback: MethodCallback<ITResponse<ResponseGetGameWebViewUrl>>
    ): Future

    /**
     * Suspend form of getGameWebViewUrl.
     */
    @Keep
    suspend fun getGameWebViewUrl(request: RequestGetGameWebViewUrl): ITResponse<ResponseGetGameWebViewUrl>

    /**
     * Callback form of relationGameRound.
     */
    @Keep
    fun relationGameRound(
        request: RequestRelationGameRound,
        callback: MethodCallback<ITResponse<ResponseRelationGameRound>>
    ): Future

    /**
     * Suspend form of relationGameRound.
     */
    @Keep
    suspend fun relationGameRound(request: RequestRelationGameRound): ITResponse<ResponseRelationGameRound>
}
