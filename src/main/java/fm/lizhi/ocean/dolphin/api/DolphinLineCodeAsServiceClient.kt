/*
 * Fetches line-code data for a live id from a remote service through the inherited ITClient
 * enqueue path, sending the id as the only named argument. Each call can be made two ways. The
 * callback form hands back a Future. The suspend form wraps the same request in a cancellable
 * coroutine and reports failures as a response carrying an error code instead of throwing.
 * Companion factories reuse one client per activity context but build a fresh client for each
 * fragment, and MethodTracer.i and .o calls with matching ids bracket each method body.
 */
package fm.lizhi.ocean.dolphin.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import fm.lizhi.ocean.dolphin.protocol.response.LineCodeData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DolphinLineCodeAsServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), DolphinLineCodeAsService {

    /**
     * A no-argument client has a null fragment manager passed to ITClient.
     */
    constructor() : this(null)

    override fun getLineCode(liveId: Long, callback: MethodCallback<ITResponse<LineCodeData>>): Future {
        MethodTracer.i(104690)
        // LinkedHashMap keeps arguments in insertion order, and here it holds just the one liveId
        // entry.
        val arguments = LinkedHashMap<String, Any>()
        arguments["liveId"] = liveId
        // The anonymous TypeToken subclass keeps the generic type ITResponse<LineCodeData> at
        // runtime so the reply can be parsed into it.
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinLineCodeAsService/getLineCode", arguments, object : TypeToken<ITResponse<LineCodeData>>() {}.type), callback)
        MethodTracer.o(104690)
        return future
    }

    /**
     * Never throws on a failed call: the caller gets an ITResponse either way and must inspect its
     * code.
     */
    override suspend fun getLineCode(liveId: Long): ITResponse<LineCodeData> = suspendCancellableCoroutine<ITResponse<LineCodeData>> { continuation ->
        MethodTracer.i(104691)
        val arguments = LinkedHashMap<String, Any>()
        arguments["liveId"] = liveId
        val future = enqueue(Requester("fm.lizhi.ocean.dolphin.api.DolphinLineCodeAsService/getLineCode", arguments, object : TypeToken<ITResponse<LineCodeData>>() {}.type), object : MethodCallback<ITResponse<LineCodeData>> {
            override fun onSuccess(response: ITResponse<LineCodeData>) {
                MethodTracer.i(104629)
                // The isActive check keeps a late reply from resuming a coroutine that was already
                // cancelled or completed.
                if (continuation.isActive) {
                    continuation.resume(response)
                }
                MethodTracer.o(104629)
            }

            override fun onError(error: Exception) {
                MethodTracer.i(104631)
                val response = ITResponse<LineCodeData>()
                // An ITException keeps its own code, while any other error maps to -1; for
                // example, a timeout exception yields code -1 with the exception's message.
                response.code = if (error is ITException) error.code else -1
                response.msg = error.message
                if (continuation.isActive) {
                    continuation.resume(response)
                }
                MethodTracer.o(104631)
            }

        })
        // Registered after enqueue so the Future exists, and cancelling the coroutine also cancels
        // the pending request.
        continuation.invokeOnCancellation { future.cancel() }
        MethodTracer.o(104691)
    }

    companion object {
        /**
         * Double-checked locking: the outer check skips the lock once a client is cached, and the
         * inner check stops two threads from both creating one for the same context.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager): DolphinLineCodeAsServiceClient {
            MethodTracer.i(104604)
            if (clientMap[context] == null) {
                synchronized(DolphinLineCodeAsServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = DolphinLineCodeAsServiceClient(fragmentManager)
                    }
                }
            }
            // The cast assumes the clientMap entry under this context was put there as this client
            // type.
            val instance = clientMap[context] as DolphinLineCodeAsServiceClient
            MethodTracer.o(104604)
            return instance
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DolphinLineCodeAsServiceClient {
            MethodTracer.i(104602)
            // The fragment manager is used only when no client is cached yet; later calls with the
            // same activity return the first client.
            val instance = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
            MethodTracer.o(104602)
            return instance
        }

        @JvmStatic
        fun with(fragment: Fragment): DolphinLineCodeAsServiceClient {
            MethodTracer.i(104603)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            val instance = DolphinLineCodeAsServiceClient(fragment.childFragmentManager)
            MethodTracer.o(104603)
            return instance
        }
    }
}
