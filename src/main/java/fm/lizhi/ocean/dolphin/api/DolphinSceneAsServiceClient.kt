/*
 * Calls the remote getSceneStatus method in two forms: a callback form that returns a Future, and
 * a suspend form. Both build a Requester from the service method path, the request under the key
 * "request" and the full generic response type, then pass it to the inherited enqueue. The suspend
 * form wraps the callback in a coroutine. It turns errors into a response with a code and message,
 * and it cancels the Future if the coroutine is cancelled. The companion caches one client per
 * activity and creates a new one for each fragment.
 */
package fm.lizhi.ocean.dolphin.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import fm.lizhi.ocean.dolphin.protocol.request.RequestGetSceneStatus
import fm.lizhi.ocean.dolphin.protocol.response.SceneStatusData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The optional fragment manager goes to ITClient; the factory methods pass either an activity's
 * support manager or a fragment's child manager.
 */
class DolphinSceneAsServiceClient : ITClient, DolphinSceneAsService {
    constructor(fragmentManager: FragmentManager? = null) : super(fragmentManager)

    override fun getSceneStatus(
        request: RequestGetSceneStatus,
        callback: MethodCallback<ITResponse<SceneStatusData>>
    ): Future {
        MethodTracer.i(108856)
        val params = mutableMapOf<String, Any>()
        params["request"] = request
        // The anonymous subclass keeps the type argument SceneStatusData at runtime, so the reply
        // can be parsed as ITResponse<SceneStatusData> and not as a raw type.
        val typeToken = object : TypeToken<ITResponse<SceneStatusData>>() {}
        val requester = Requester(
            "fm.lizhi.ocean.dolphin.api.DolphinSceneAsService/getSceneStatus",
            params, typeToken.type
        )
        val future = enqueue(requester, callback)
        MethodTracer.o(108856)
        return future
    }

    override suspend fun getSceneStatus(request: RequestGetSceneStatus): ITResponse<SceneStatusData> =
        suspendCancellableCoroutine { continuation ->
            MethodTracer.i(108857)
            val params = mutableMapOf<String, Any>()
            params["request"] = request
            val typeToken = object : TypeToken<ITResponse<SceneStatusData>>() {}
            val requester = Requester(
                "fm.lizhi.ocean.dolphin.api.DolphinSceneAsService/getSceneStatus",
                params, typeToken.type
            )
            val future = enqueue(requester, object : MethodCallback<ITResponse<SceneStatusData>> {
                override fun onError(e: Exception) {
                    MethodTracer.i(108523)
                    val response = ITResponse<SceneStatusData>().apply {
                        // Errors never throw out of the suspend call: an ITException keeps its
                        // code and any other exception gives -1, so callers must check code on the
                        // returned response.
                        code = if (e is ITException) e.code else -1
                        msg = e.message
                    }
                    // Resumes only while the continuation is active, so a callback that arrives
                    // after cancellation does not resume it again.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                    MethodTracer.o(108523)
                }

                override fun onSuccess(result: ITResponse<SceneStatusData>) {
                    MethodTracer.i(108521)
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                    MethodTracer.o(108521)
                }
            })
            // Cancelling the coroutine also cancels the pending call through its Future.
            continuation.invokeOnCancellation { future.cancel() }
            MethodTracer.o(108857)
        }

    companion object {

        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): DolphinSceneAsServiceClient {
            MethodTracer.i(108445)
            // Double-checked creation: the unlocked check skips the lock once a client exists, and
            // the check inside the lock stops two threads from both creating a client for the same
            // context.
            if (clientMap[context] == null) {
                synchronized(DolphinSceneAsServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = DolphinSceneAsServiceClient(fragmentManager)
                    }
                }
            }
            // The fragment manager is used only when the client for this context is first created;
            // later calls get the cached client bound to that first manager.
            val client = clientMap[context] as DolphinSceneAsServiceClient
            MethodTracer.o(108445)
            return client
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DolphinSceneAsServiceClient {
            MethodTracer.i(108443)
            val client = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(108443)
            return client
        }

        @JvmStatic
        fun with(fragment: Fragment): DolphinSceneAsServiceClient {
            MethodTracer.i(108444)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val client = DolphinSceneAsServiceClient(fragment.childFragmentManager)
            MethodTracer.o(108444)
            return client
        }
    }
}
