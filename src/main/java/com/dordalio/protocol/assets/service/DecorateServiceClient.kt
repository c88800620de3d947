/*
 * Builds remote calls for four decoration and companion operations and hands each one to the
 * inherited enqueue of ITClient. Each call takes the same path: the request is put into an ordered
 * argument map under the key "request", a Gson TypeToken records the full response type, and a
 * Requester pairs both with a "service/method" path. Every method exists in two forms. The
 * callback form returns the Future from enqueue. The suspend form wraps the same enqueue in a
 * cancellable coroutine and turns failures into an ITResponse instead of throwing. Activity-based
 * clients are cached per context in clientMap, while fragment-based clients are created fresh on
 * each call.
 */
package com.dordalio.protocol.assets.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.assets.request.GetDecorationInfoRequest
import com.dordalio.protocol.assets.request.RequestGetUserCuteCompanion
import com.dordalio.protocol.assets.request.RequestGetUserWidget
import com.dordalio.protocol.assets.request.RequestPokeCuteCompanion
import com.dordalio.protocol.assets.response.GetDecorationInfoResponse
import com.dordalio.protocol.assets.response.ResponseGetUserCuteCompanion
import com.dordalio.protocol.assets.response.ResponseGetUsersWidget
import com.dordalio.protocol.assets.response.ResponsePokeCuteCompanion
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DecorateServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), DecorateService {

    companion object {
        
        /**
         * 获取Activity的实例
         * @param fragmentActivity
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): DecorateServiceClient {
            // The activity acts as both the cache key and the context, so repeated calls with the
            // same activity return one client bound to its supportFragmentManager.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        /**
         * 获取fragment的实例
         * @param fragment
         */
        @JvmStatic
        fun with(fragment: Fragment): DecorateServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return DecorateServiceClient(fragment.childFragmentManager)
        }

        /**
         * Double-checked creation: the unlocked read skips the lock once a client exists, and the
         * second check inside the lock stops two racing threads from both building one. The
         * fragmentManager argument only matters on the first call for a context, and later calls
         * return the cached client whatever manager they pass.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): DecorateServiceClient {
            if (clientMap[context] == null) {
                synchronized(DecorateServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = DecorateServiceClient(fragmentManager)
                    }
                }
            }
            // Non-null cast; after the block above the entry for this context has been filled, so
            // the cast succeeds unless the map is cleared in between.
            return clientMap[context] as DecorateServiceClient
        }
    }

    /**
     * 获取用户装扮信息
     */
    override fun getDecorationInfo(request: GetDecorationInfoRequest, callback: MethodCallback<ITResponse<GetDecorationInfoResponse>>): Future {
        // A single entry keyed "request" carries the request object, and LinkedHashMap keeps the
        // argument order stable.
        val args = LinkedHashMap<String, Any>()
        args["request"] = request
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the parser
        // gets ITResponse<GetDecorationInfoResponse> and not the erased ITResponse.
        val type = object : TypeToken<ITResponse<GetDecorationInfoResponse>>() {}.type
        // The method path is the service name, a slash, then the method name. A typo here would
        // address a different remote method.
        val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getDecorationInfo", args, type)
        // The returned Future lets the caller cancel the call. Results and errors reach the caller
        // only through the callback.
        return enqueue(requester, callback)
    }

    /**
     * 获取用户萌宠信息
     */
    override fun getUserCuteCompanion(request: RequestGetUserCuteCompanion, callback: MethodCallback<ITResponse<ResponseGetUserCuteCompanion>>): Future {
        // Built the same way as getDecorationInfo. Only the response TypeToken and the method path
        // differ.
        val args = LinkedHashMap<String, Any>()
        args["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetUserCuteCompanion>>() {}.type
        val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getUserCuteCompanion", args, type)
        return enqueue(requester, callback)
    }

    /**
     * 获取用户挂件
     */
    override fun getUsersWidget(request: RequestGetUserWidget, callback: MethodCallback<ITResponse<ResponseGetUsersWidget>>): Future {
        // Same construction, aimed at getUsersWidget. The request type is RequestGetUserWidget,
        // while the response type is ResponseGetUsersWidget.
        val args = LinkedHashMap<String, Any>()
        args["request"] = request
        val type = object : TypeToken<ITResponse<ResponseGetUsersWidget>>() {}.type
        val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getUsersWidget", args, type)
        return enqueue(requester, callback)
    }

    /**
     * 戳萌宠
     */
    override fun pokeCuteCompanion(request: RequestPokeCuteCompanion, callback: MethodCallback<ITResponse<ResponsePokeCuteCompanion>>): Future {
        // Same construction for pokeCuteCompanion.
        val args = LinkedHashMap<String, Any>()
        args["request"] = request
        val type = object : TypeToken<ITResponse<ResponsePokeCuteCompanion>>() {}.type
        val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/pokeCuteCompanion", args, type)
        return enqueue(requester, callback)
    }



    /**
     * 获取用户装扮信息
     */
    override suspend fun getDecorationInfo(request: GetDecorationInfoRequest): ITResponse<GetDecorationInfoResponse> {
        // Suspends until enqueue reports back. A failed request never throws here; it returns an
        // ITResponse whose code and msg describe the error.
        return suspendCancellableCoroutine { continuation ->
            val args = LinkedHashMap<String, Any>()
            args["request"] = request
            val type = object : TypeToken<ITResponse<GetDecorationInfoResponse>>() {}.type
            val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getDecorationInfo", args, type)
            // The apply runs on the Future that enqueue returns, so cancelling the coroutine also
            // cancels the pending network call.
            enqueue(requester, object : MethodCallback<ITResponse<GetDecorationInfoResponse>> {
                override fun onSuccess(result: ITResponse<GetDecorationInfoResponse>) {
                    // The isActive guard skips resuming after the coroutine has been cancelled or
                    // already resumed, so a late callback is dropped rather than resuming twice.
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<GetDecorationInfoResponse>().apply {
                        // An ITException keeps its own code, and any other exception maps to -1.
                        // For example, an IOException with message "timeout" gives code -1 and msg
                        // "timeout".
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    // The synthesized error response is returned as a normal value, so callers
                    // must check code rather than catch exceptions.
                    if (continuation.isActive) continuation.resume(response)
                }
            }).apply { continuation.invokeOnCancellation { cancel() } }
        }
    }

    /**
     * 获取用户萌宠信息
     */
    override suspend fun getUserCuteCompanion(request: RequestGetUserCuteCompanion): ITResponse<ResponseGetUserCuteCompanion> {
        // Suspend twin of getUserCuteCompanion. Cancellation and error mapping work the same way
        // as in getDecorationInfo.
        return suspendCancellableCoroutine { continuation ->
            val args = LinkedHashMap<String, Any>()
            args["request"] = request
            val type = object : TypeToken<ITResponse<ResponseGetUserCuteCompanion>>() {}.type
            val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getUserCuteCompanion", args, type)
            enqueue(requester, object : MethodCallback<ITResponse<ResponseGetUserCuteCompanion>> {
                override fun onSuccess(result: ITResponse<ResponseGetUserCuteCompanion>) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGetUserCuteCompanion>().apply {
                        // A non-ITException failure again yields code -1 with the exception
                        // message.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) continuation.resume(response)
                }
            }).apply { continuation.invokeOnCancellation { cancel() } }
        }
    }

    /**
     * 获取用户挂件
     */
    override suspend fun getUsersWidget(request: RequestGetUserWidget): ITResponse<ResponseGetUsersWidget> {
        // Suspend twin of getUsersWidget, with the same guard and error-to-response mapping.
        return suspendCancellableCoroutine { continuation ->
            val args = LinkedHashMap<String, Any>()
            args["request"] = request
            val type = object : TypeToken<ITResponse<ResponseGetUsersWidget>>() {}.type
            val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/getUsersWidget", args, type)
            enqueue(requester, object : MethodCallback<ITResponse<ResponseGetUsersWidget>> {
                override fun onSuccess(result: ITResponse<ResponseGetUsersWidget>) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGetUsersWidget>().apply {
                        // The code comes from ITException when present, and -1 otherwise.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    if (continuation.isActive) continuation.resume(response)
                }
            }).apply { continuation.invokeOnCancellation { cancel() } }
        }
    }

    /**
     * 戳萌宠
     */
    override suspend fun pokeCuteCompanion(request: RequestPokeCuteCompanion): ITResponse<ResponsePokeCuteCompanion> {
        // Suspend twin of pokeCuteCompanion. Cancelling the caller's coroutine cancels the
        // underlying Future.
        return suspendCancellableCoroutine { continuation ->
            val args = LinkedHashMap<String, Any>()
            args["request"] = request
            val type = object : TypeToken<ITResponse<ResponsePokeCuteCompanion>>() {}.type
            val requester = Requester("com.dordalio.protocol.assets.service.DecorateService/pokeCuteCompanion", args, type)
            enqueue(requester, object : MethodCallback<ITResponse<ResponsePokeCuteCompanion>> {
                override fun onSuccess(result: ITResponse<ResponsePokeCuteCompanion>) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<ResponsePokeCuteCompanion>().apply {
                        // The same error mapping applies: the ITException code when present, and
                        // -1 for anything else.
                        code = (e as? ITException)?.code ?: -1
                        msg = e.message
                    }
                    // The guard drops the error response if the coroutine is already cancelled.
                    if (continuation.isActive) continuation.resume(response)
                }
            }).apply { continuation.invokeOnCancellation { cancel() } }
        }
    }

}
