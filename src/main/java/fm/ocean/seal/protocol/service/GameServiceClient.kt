/*
 * Implements each GameService call as a remote request through the ITClient base: every method
 * puts its one request object into a map under the key "request". Each method names its target as
 * the service's fully qualified name, a slash and the method name. It also passes a Gson TypeToken
 * so the reply can be read as the matching generic ITResponse. The callback overloads hand the
 * Requester to enqueue and return its Future. The suspend overloads do the same inside
 * suspendCancellableCoroutine, turn both outcomes into a returned ITResponse, and cancel the
 * Future when the coroutine is cancelled. The companion caches one client per activity context,
 * built on first use with that activity's support FragmentManager, while fragment callers get a
 * new client on each call.
 */
package fm.ocean.seal.protocol.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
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
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The suspend overloads rebuild their Requester instead of delegating to the callback overloads,
 * so the path string and TypeToken for one operation must be kept identical in both places.
 */
class GameServiceClient : ITClient, GameService {
    /**
     * Hands the manager straight to ITClient; the companion's with functions decide which manager
     * a client receives.
     */
    constructor(
        fragmentManager: FragmentManager?
    ) : super(fragmentManager)

    /**
     * Builds a client with a null FragmentManager; the companion never uses this form, only the
     * one-argument constructor.
     */
    constructor() : this(null)


    /**
     * Returns once the request is handed to enqueue; the outcome reaches the caller only through
     * callback's onSuccess or onError, and the returned Future lets the caller cancel the call.
     */
    override fun endGameRound(
        request: RequestEndGameRound,
        callback: MethodCallback<ITResponse<ResponseEndGameRound>>
    ): Future {
        // A new map on every call, so requests enqueued together never share or overwrite each
        // other's parameters.
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseEndGameRound>, which a plain class literal would lose to erasure;
        // this is the type the reply is read as.
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/endGameRound",
                parameterMap,
                object : TypeToken<ITResponse<ResponseEndGameRound>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Same shape as endGameRound; only the path suffix and TypeToken differ, and both must name
     * the same operation or the reply is read as the wrong type.
     */
    override fun getGameDetail(
        request: RequestGetGameDetail,
        callback: MethodCallback<ITResponse<ResponseGetGameDetail>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/getGameDetail",
                parameterMap,
                object : TypeToken<ITResponse<ResponseGetGameDetail>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Path suffix getGameVersionInfo pairs with ITResponse<ResponseGetGameVersionInfo>; the
     * callback is typed to match.
     */
    override fun getGameVersionInfo(
        request: RequestGetGameVersionInfo,
        callback: MethodCallback<ITResponse<ResponseGetGameVersionInfo>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/getGameVersionInfo",
                parameterMap,
                object : TypeToken<ITResponse<ResponseGetGameVersionInfo>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * The returned Future belongs to this one request; cancelling it does not affect other calls
     * queued on the same client.
     */
    override fun getGameWebViewUrl(
        request: RequestGetGameWebViewUrl,
        callback: MethodCallback<ITResponse<ResponseGetGameWebViewUrl>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/getGameWebViewUrl",
                parameterMap,
                object : TypeToken<ITResponse<ResponseGetGameWebViewUrl>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Path suffix relationGameRound pairs with ITResponse<ResponseRelationGameRound>; change both
     * together if the operation is renamed.
     */
    override fun relationGameRound(
        request: RequestRelationGameRound,
        callback: MethodCallback<ITResponse<ResponseRelationGameRound>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/relationGameRound",
                parameterMap,
                object : TypeToken<ITResponse<ResponseRelationGameRound>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Same pattern: one "request" entry, the startGameRound path and a matching TypeToken.
     */
    override fun startGameRound(
        request: RequestStartGameRound,
        callback: MethodCallback<ITResponse<ResponseStartGameRound>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/startGameRound",
                parameterMap,
                object : TypeToken<ITResponse<ResponseStartGameRound>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Last callback overload; like the others, it adds no checks of its own on request before
     * enqueueing it.
     */
    override fun updateGameConfig(
        request: RequestUpdateGameConfig,
        callback: MethodCallback<ITResponse<ResponseUpdateGameConfig>>
    ): Future {
        val parameterMap = mutableMapOf<String, Any>()
        parameterMap["request"] = request
        return enqueue(
            Requester(
                "fm.ocean.seal.protocol.service.GameService/updateGameConfig",
                parameterMap,
                object : TypeToken<ITResponse<ResponseUpdateGameConfig>>() {
                }.type
            ),
            callback
        )
    }

    /**
     * Never throws for a failed call: the caller always gets an ITResponse back and must check its
     * code, which on failure is the ITException code or -1. Cancelling the calling coroutine
     * cancels the queued request and surfaces as the usual CancellationException.
     */
    override suspend fun endGameRound(request: RequestEndGameRound): ITResponse<ResponseEndGameRound> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            // The Future is kept so the cancellation handler registered below can reach it.
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/endGameRound",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseEndGameRound>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseEndGameRound>> {
                    // Example: an ITException carrying code 7 yields code 7 and its message; any
                    // other exception, such as an IOException, yields code -1. msg can be null
                    // when the exception has no message.
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseEndGameRound>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        // isActive is false after cancellation or after an earlier resume; a
                        // second resume on the continuation would throw IllegalStateException.
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    // Passes the reply through unchanged, including whatever code and msg it
                    // carries.
                    override fun onSuccess(result: ITResponse<ResponseEndGameRound>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            // Registered after enqueue so the handler can capture future; if the coroutine is
            // already cancelled when this runs, the handler is invoked immediately.
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge as the suspend endGameRound, bound to getGameDetail's path and response type.
     */
    override suspend fun getGameDetail(request: RequestGetGameDetail): ITResponse<ResponseGetGameDetail> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/getGameDetail",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseGetGameDetail>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseGetGameDetail>> {
                    // Failures become a response object instead of a thrown exception, so callers
                    // branch on code rather than using try/catch.
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseGetGameDetail>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseGetGameDetail>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            // Without this handler, a cancelled coroutine would leave the request running, and its
            // later callback would be dropped by the isActive checks.
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge again, for getGameVersionInfo; the error mapping to ITException code or -1 is
     * identical.
     */
    override suspend fun getGameVersionInfo(request: RequestGetGameVersionInfo): ITResponse<ResponseGetGameVersionInfo> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/getGameVersionInfo",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseGetGameVersionInfo>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseGetGameVersionInfo>> {
                    // A new ITResponse is built here; nothing from the failed request's reply is
                    // carried over except what the exception holds.
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseGetGameVersionInfo>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseGetGameVersionInfo>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            // Cancelling the coroutine cancels this request's Future.
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge for getGameWebViewUrl; the caller receives the reply or a synthesized error
     * response.
     */
    override suspend fun getGameWebViewUrl(request: RequestGetGameWebViewUrl): ITResponse<ResponseGetGameWebViewUrl> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/getGameWebViewUrl",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseGetGameWebViewUrl>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseGetGameWebViewUrl>> {
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseGetGameWebViewUrl>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseGetGameWebViewUrl>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge for relationGameRound.
     */
    override suspend fun relationGameRound(request: RequestRelationGameRound): ITResponse<ResponseRelationGameRound> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/relationGameRound",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseRelationGameRound>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseRelationGameRound>> {
                    // Code -1 marks an exception that is not an ITException.
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseRelationGameRound>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseRelationGameRound>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge for startGameRound; the caller checks code to tell success from failure.
     */
    override suspend fun startGameRound(request: RequestStartGameRound): ITResponse<ResponseStartGameRound> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/startGameRound",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseStartGameRound>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseStartGameRound>> {
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseStartGameRound>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseStartGameRound>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * Same bridge for updateGameConfig, the last suspend overload.
     */
    override suspend fun updateGameConfig(request: RequestUpdateGameConfig): ITResponse<ResponseUpdateGameConfig> =
        suspendCancellableCoroutine { continuation ->
            val parameterMap = mutableMapOf<String, Any>()
            parameterMap["request"] = request
            val future = enqueue(
                Requester(
                    "fm.ocean.seal.protocol.service.GameService/updateGameConfig",
                    parameterMap,
                    object : TypeToken<ITResponse<ResponseUpdateGameConfig>>() {
                    }.type
                ),
                object : MethodCallback<ITResponse<ResponseUpdateGameConfig>> {
                    override fun onError(e: Exception) {
                        val errResponse = ITResponse<ResponseUpdateGameConfig>()
                        errResponse.code = if (e is ITException) e.code else -1
                        errResponse.msg = e.message
                        if (continuation.isActive) {
                            continuation.resume(errResponse)
                        }
                    }

                    override fun onSuccess(result: ITResponse<ResponseUpdateGameConfig>) {
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            )
            // Ties the coroutine's cancellation to this request's Future.
            continuation.invokeOnCancellation { future.cancel() }
        }

    /**
     * The suppression covers the cast of the cached entry back to GameServiceClient in
     * getInstance.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Returns the client cached for context, creating it with fragmentManager on first use; a
         * later call for the same context gets the first client even if it passes a different
         * manager.
         */
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): GameServiceClient {
            // The first check runs without the lock so an already cached client takes no monitor;
            // the second check inside the lock stops two threads that both saw null from each
            // creating a client.
            if (clientMap[context] == null) {
                synchronized(GameServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameServiceClient(fragmentManager)
                    }
                }
            }
            // Reads the entry back from the map: the one just stored or the one an earlier call
            // stored.
            return clientMap[context] as GameServiceClient
        }

        /**
         * Callers should use these entry points rather than the constructors, so that an
         * activity's clients are shared.
         */
        @JvmStatic
        fun with(
            fragmentActivity: FragmentActivity
        ): GameServiceClient {
            // The activity itself is the cache key; its support manager is used only when no
            // client exists yet for that activity.
            val fragmentManager = fragmentActivity.supportFragmentManager
            return getInstance(
                fragmentActivity, fragmentManager
            )
        }

        @JvmStatic
        fun with(
            fragment: Fragment
        ): GameServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameServiceClient(fragment.childFragmentManager)
        }

    }
}
