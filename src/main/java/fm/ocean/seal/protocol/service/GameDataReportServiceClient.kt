/*
 * Sends three game-data reports to a remote service, each offered in a callback form and a
 * suspending form. Every call puts the request under the key "request" in a parameter map and
 * pairs it with a "service/method" path and the ITResponse<Unit> result type. The resulting
 * Requester goes to the inherited enqueue. The suspending forms wrap that callback in a
 * cancellable coroutine and turn failures into an ITResponse instead of throwing. They also cancel
 * the returned Future if the coroutine is cancelled. Clients come from the companion's with
 * factories, which bind each one to an activity's or a fragment's manager.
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

import fm.ocean.seal.protocol.request.RequestReportGameData
import fm.ocean.seal.protocol.request.RequestReportGameUserData

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The optional FragmentManager goes straight to ITClient, and all requests run through that base
 * class's enqueue.
 */
class GameDataReportServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), GameDataReportService {
    companion object {
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): GameDataReportServiceClient {
            // The activity is both the map key and the source of the manager, so repeated calls
            // with the same activity return one shared client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): GameDataReportServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return GameDataReportServiceClient(fragment.childFragmentManager)
        }

        // One client per context, created under a double-checked lock.
        private fun getInstance(context: Context?, fragmentManager: FragmentManager) : GameDataReportServiceClient {
            // The unlocked read lets calls after the first skip the lock. The second check inside
            // the lock stops two threads that both saw null from each storing their own client.
            if (clientMap[context] == null) {
                synchronized(GameDataReportServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = GameDataReportServiceClient(fragmentManager)
                    }
                }
            }
            // The entry was filled above when missing, so the cast only narrows the map's nullable
            // lookup to the return type.
            return clientMap[context] as GameDataReportServiceClient
        }
    }

    /**
     * Builds a client with no FragmentManager, passing null to the base class.
     */
    constructor() : this(null)

    override fun reportGameData(request: RequestReportGameData, callback: MethodCallback<ITResponse<Unit>>): Future {
        val parames = mutableMapOf<String, Any>()
        parames["request"] = request
        // The TypeToken subclass keeps the generic ITResponse<Unit> type at runtime, so the reply
        // can be parsed into it.
        val requester = Requester(
            "fm.ocean.seal.protocol.service.GameDataReportService/reportGameData", parames,
            object: TypeToken<ITResponse<Unit>>() {}.type
        )
        // The returned Future lets the caller cancel the request; the outcome arrives only through
        // the callback.
        return this.enqueue(requester, callback)
    }

    override fun reportGameUserData(request: RequestReportGameUserData, callback: MethodCallback<ITResponse<Unit>>): Future {
        val parames = mutableMapOf<String, Any>()
        parames["request"] = request
        val requester = Requester(
            "fm.ocean.seal.protocol.service.GameDataReportService/reportGameUserData", parames,
            object: TypeToken<ITResponse<Unit>>() {}.type
        )
        return this.enqueue(requester, callback)
    }

    /**
     * Takes the same request type as reportGameUserData; only the method path sent to the server
     * differs.
     */
    override fun reportGameUserDataV2(request: RequestReportGameUserData, callback: MethodCallback<ITResponse<Unit>>): Future {
        val parames = mutableMapOf<String, Any>()
        parames["request"] = request
        val requester = Requester(
            "fm.ocean.seal.protocol.service.GameDataReportService/reportGameUserDataV2", parames,
            object: TypeToken<ITResponse<Unit>>() {}.type
        )
        return this.enqueue(requester, callback)
    }

    suspend override fun reportGameData(request: RequestReportGameData) : ITResponse<Unit> {
        // The caller stays suspended until one of the callbacks resumes it or the coroutine is
        // cancelled.
        return suspendCancellableCoroutine {
            impl ->
            val parames = mutableMapOf<String, Any>()
            parames["request"] = request

            val requester = Requester(
                "fm.ocean.seal.protocol.service.GameDataReportService/reportGameData", parames,
                object: TypeToken<ITResponse<Unit>>() {}.type
            )

            val future = this.enqueue(requester, object : MethodCallback<ITResponse<Unit>> {
                override fun onError(e: Exception) {
                    val response = ITResponse<Unit>()
                    // Errors become a normal response instead of an exception. An ITException
                    // keeps its own code, and any other exception gets -1. For example, a timeout
                    // exception with message "timeout" yields code -1 and msg "timeout".
                    if (e is ITException) {
                        response.code = e.code
                    } else {
                        response.code = -1
                    }
                    response.msg = e.message

                    // Resuming only while active avoids resuming a coroutine that was already
                    // cancelled or completed.
                    if (impl.isActive)
                        impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<Unit>) {
                    if (impl.isActive)
                        impl.resume(result)
                }
            })

            // Registered after enqueue so the future exists; cancelling the coroutine aborts the
            // pending request.
            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    /**
     * Same bridge as the suspending reportGameData, sent to the reportGameUserData path.
     */
    suspend override fun reportGameUserData(request: RequestReportGameUserData) : ITResponse<Unit> {
        return suspendCancellableCoroutine {
            impl ->
            val parames = mutableMapOf<String, Any>()
            parames["request"] = request

            val requester = Requester(
                "fm.ocean.seal.protocol.service.GameDataReportService/reportGameUserData", parames,
                object: TypeToken<ITResponse<Unit>>() {}.type
            )

            val future = this.enqueue(requester, object : MethodCallback<ITResponse<Unit>> {
                override fun onError(e: Exception) {
                    val response = ITResponse<Unit>()
                    if (e is ITException) {
                        response.code = e.code
                    } else {
                        response.code = -1
                    }
                    response.msg = e.message

                    if (impl.isActive)
                        impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<Unit>) {
                    if (impl.isActive)
                        impl.resume(result)
                }
            })

            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }
    /**
     * Same bridge again for the V2 path, with identical error mapping and cancellation.
     */
    suspend override fun reportGameUserDataV2(request: RequestReportGameUserData) : ITResponse<Unit> {
        return suspendCancellableCoroutine {
            impl ->
            val parames = mutableMapOf<String, Any>()
            parames["request"] = request

            val requester = Requester(
                "fm.ocean.seal.protocol.service.GameDataReportService/reportGameUserDataV2", parames,
                object: TypeToken<ITResponse<Unit>>() {}.type
            )

            val future = this.enqueue(requester, object : MethodCallback<ITResponse<Unit>> {
                override fun onError(e: Exception) {
                    val response = ITResponse<Unit>()
                    if (e is ITException) {
                        response.code = e.code
                    } else {
                        response.code = -1
                    }
                    response.msg = e.message

                    if (impl.isActive)
                        impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<Unit>) {
                    if (impl.isActive)
                        impl.resume(result)
                }
            })

            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }
}
