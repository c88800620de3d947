/*
 * Turns each GameConfigService operation into a remote call. Every method puts its request object
 * under the key "request", pairs it with a Gson type token for the expected ITResponse wrapper and
 * with a service path string, and passes the resulting Requester to the inherited enqueue. Each
 * operation comes in two forms. One takes a MethodCallback and returns the Future from enqueue at
 * once. The other suspends until that same kind of callback fires, and it resumes with an error
 * response instead of throwing when the call fails. The companion hands out clients per activity,
 * which are cached, or per fragment, which are not.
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

import fm.ocean.seal.protocol.request.RequestGetGameToken
import fm.ocean.seal.protocol.request.RequestGetSDKConfig
import fm.ocean.seal.protocol.request.RequestRefreshGameToken
import fm.ocean.seal.protocol.response.ResponseGetGameToken
import fm.ocean.seal.protocol.response.ResponseGetSDKConfig
import fm.ocean.seal.protocol.response.ResponseRefreshGameToken

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The optional FragmentManager goes straight to ITClient. The companion always supplies one, while
 * a direct call with no argument passes null.
 */
class GameConfigServiceClient constructor(fragmentManager: FragmentManager? = null) :
    ITClient(fragmentManager),
    GameConfigService {

    /**
     * The callback form returns at once with the Future from enqueue, and the outcome reaches the
     * caller only through callback.
     */
    override fun getGameToken(
        request: RequestGetGameToken,
        callback: MethodCallback<ITResponse<ResponseGetGameToken>>
    ): Future {
        // A fresh map is built per call, so calls made at the same time never share or overwrite
        // each other's arguments.
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        // An anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGetGameToken> at runtime despite erasure, so Requester receives the
        // parameterized type rather than the bare ITResponse class.
        val type =
            object : TypeToken<ITResponse<ResponseGetGameToken>>() {
            }.type
        // The path is the interface's qualified name, a slash, then the method name.
        // getGameTokenV2 below differs from this method only in that last segment.
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/getGameToken", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * Same body as getGameToken apart from the path segment "getGameTokenV2", so both share
     * request and response types.
     */
    override fun getGameTokenV2(
        request: RequestGetGameToken,
        callback: MethodCallback<ITResponse<ResponseGetGameToken>>
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        val type =
            object : TypeToken<ITResponse<ResponseGetGameToken>>() {
            }.type
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/getGameTokenV2", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * Sends a RequestGetSDKConfig and declares ResponseGetSDKConfig as the payload type inside the
     * ITResponse wrapper.
     */
    override fun getInitSDKConfig(
        request: RequestGetSDKConfig,
        callback: MethodCallback<ITResponse<ResponseGetSDKConfig>>
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        // The token must name the same payload type as the callback's parameter, or the Type given
        // to Requester and the type the callback expects would disagree.
        val type =
            object : TypeToken<ITResponse<ResponseGetSDKConfig>>() {
            }.type
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/getInitSDKConfig", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * Identical to getInitSDKConfig except for the "getInitSDKConfigV2" path segment.
     */
    override fun getInitSDKConfigV2(
        request: RequestGetSDKConfig,
        callback: MethodCallback<ITResponse<ResponseGetSDKConfig>>
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        val type =
            object : TypeToken<ITResponse<ResponseGetSDKConfig>>() {
            }.type
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/getInitSDKConfigV2", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * Token refresh uses its own request and response types, but is built and enqueued exactly
     * like the token fetch.
     */
    override fun refreshGameToken(
        request: RequestRefreshGameToken,
        callback: MethodCallback<ITResponse<ResponseRefreshGameToken>>
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        val type =
            object : TypeToken<ITResponse<ResponseRefreshGameToken>>() {
            }.type
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/refreshGameToken", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * Identical to refreshGameToken except for the "refreshGameTokenV2" path segment.
     */
    override fun refreshGameTokenV2(
        request: RequestRefreshGameToken,
        callback: MethodCallback<ITResponse<ResponseRefreshGameToken>>
    ): Future {
        val arguments = mutableMapOf<String, Any>()
        arguments["request"] = request
        val type =
            object : TypeToken<ITResponse<ResponseRefreshGameToken>>() {
            }.type
        val requester =
            Requester("fm.ocean.seal.protocol.service.GameConfigService/refreshGameTokenV2", arguments, type)
        return enqueue(requester, callback)
    }

    /**
     * The suspend form wraps the callback form's steps in a cancellable suspension. The caller
     * gets back either the server's ITResponse or a locally built error response, so a failed call
     * never throws here, though cancellation still surfaces as CancellationException.
     */
    override suspend fun getGameToken(request: RequestGetGameToken): ITResponse<ResponseGetGameToken> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseGetGameToken>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/getGameToken", arguments, type)

            // The Future is kept so that cancelling the coroutine can reach the queued call.
            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseGetGameToken>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseGetGameToken>().apply {
                                    // An ITException keeps its own code, and any other exception
                                    // maps to -1. Example: a plain exception with message
                                    // "timeout" resumes the caller with code -1 and msg "timeout".
                                    // Other fields stay as the no-argument constructor leaves
                                    // them.
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            // isActive is false once the coroutine was cancelled or already
                            // resumed. A late or repeated callback is therefore dropped instead of
                            // resuming a second time, which would throw IllegalStateException.
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        // The server's response is passed through unchanged, so a non-success code
                        // sent by the server is not told apart from a transport error here.
                        override fun onSuccess(result: ITResponse<ResponseGetGameToken>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            // Registered after enqueue returns. Cancelling the caller's coroutine then calls
            // future.cancel() on the queued call.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Same suspension pattern as getGameToken, sent to the getGameTokenV2 path.
     */
    override suspend fun getGameTokenV2(request: RequestGetGameToken): ITResponse<ResponseGetGameToken> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseGetGameToken>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/getGameTokenV2", arguments, type)

            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseGetGameToken>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseGetGameToken>().apply {
                                    // Errors map exactly as in getGameToken: an ITException's
                                    // code, otherwise -1.
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        override fun onSuccess(result: ITResponse<ResponseGetGameToken>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspending twin of the callback getInitSDKConfig. A caller must check code on the result,
     * since failures arrive as a response rather than an exception.
     */
    override suspend fun getInitSDKConfig(request: RequestGetSDKConfig): ITResponse<ResponseGetSDKConfig> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseGetSDKConfig>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/getInitSDKConfig", arguments, type)

            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseGetSDKConfig>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseGetSDKConfig>().apply {
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        override fun onSuccess(result: ITResponse<ResponseGetSDKConfig>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            // Without this handler a cancelled caller would stop waiting, but the request would
            // stay queued.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Same suspension pattern, sent to the getInitSDKConfigV2 path.
     */
    override suspend fun getInitSDKConfigV2(request: RequestGetSDKConfig): ITResponse<ResponseGetSDKConfig> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseGetSDKConfig>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/getInitSDKConfigV2", arguments, type)

            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseGetSDKConfig>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseGetSDKConfig>().apply {
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        override fun onSuccess(result: ITResponse<ResponseGetSDKConfig>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspending refresh call. Its error response carries the ResponseRefreshGameToken payload
     * type, so callers can handle it in the same way as a successful result.
     */
    override suspend fun refreshGameToken(request: RequestRefreshGameToken): ITResponse<ResponseRefreshGameToken> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseRefreshGameToken>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/refreshGameToken", arguments, type)

            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseRefreshGameToken>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseRefreshGameToken>().apply {
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            // The guard also covers the case where cancellation has already
                            // resumed the coroutine with CancellationException before onError
                            // arrives.
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        override fun onSuccess(result: ITResponse<ResponseRefreshGameToken>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Same suspension pattern, sent to the refreshGameTokenV2 path.
     */
    override suspend fun refreshGameTokenV2(request: RequestRefreshGameToken): ITResponse<ResponseRefreshGameToken> {
        return suspendCancellableCoroutine { continuation ->
            val arguments = mutableMapOf<String, Any>()
            arguments["request"] = request

            val type =
                object : TypeToken<ITResponse<ResponseRefreshGameToken>>() {
                }.type
            val requester =
                Requester("fm.ocean.seal.protocol.service.GameConfigService/refreshGameTokenV2", arguments, type)

            val future =
                enqueue(
                    requester,
                    object : MethodCallback<ITResponse<ResponseRefreshGameToken>> {
                        override fun onError(e: Exception) {
                            val errorResponse =
                                ITResponse<ResponseRefreshGameToken>().apply {
                                    code = if (e is ITException) e.code else -1
                                    msg = e.message
                                }
                            if (continuation.isActive) {
                                continuation.resume(errorResponse)
                            }
                        }

                        override fun onSuccess(result: ITResponse<ResponseRefreshGameToken>) {
                            if (continuation.isActive) {
                                continuation.resume(result)
                            }
                        }
                    }
                )
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Holds the factory methods. The client map they read is keyed by Context.
     */
    companion object {
        /**
         * Returns the client cached for context, creating it on first use. Later calls with the
         * same context get that same client even if they pass a different fragmentManager, since
         * the manager is used only at creation.
         */
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): GameConfigServiceClient {
            // The unlocked check lets the common cached path skip the lock. The second check
            // inside the lock stops two threads that both saw no entry from each creating a
            // client.
            if (clientMap[context] == null) {
                // Locks on the class object, so client creation for every context is serialized,
                // not only for one context.
                synchronized(GameConfigServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameConfigServiceClient(fragmentManager)
                    }
                }
            }
            // Reads the map again instead of keeping a local, so it returns whichever client the
            // locked block found or stored. The cast throws if that entry is missing.
            return clientMap[context] as GameConfigServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GameConfigServiceClient {
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        /**
         * A caller that wants one client per fragment must hold on to the returned instance, since
         * calling again creates another.
         */
        @JvmStatic
        fun with(fragment: Fragment): GameConfigServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameConfigServiceClient(fragment.childFragmentManager)
        }
    }
}
