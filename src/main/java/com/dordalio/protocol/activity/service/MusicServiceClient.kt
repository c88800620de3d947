/*
 * Builds an RPC client for a music activity service, with one pair of methods for each of four
 * remote calls. Every call puts the request object into a one-entry parameter map under the key
 * "request". It then builds a Requester from a "service/Method" path and a Gson type for the
 * response, and hands it to the inherited enqueue. The callback overloads return the Future
 * directly. The suspend overloads wrap that same call in a cancellable coroutine and turn every
 * failure into a response object instead of throwing. Get instances through with(), which caches
 * one client per activity.
 */
package com.dordalio.protocol.activity.service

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
import com.dordalio.protocol.activity.request.RequestApplyJudgeSeat
import com.dordalio.protocol.activity.request.RequestGetDolphinSdkToken
import com.dordalio.protocol.activity.request.RequestGetMusicEntrance
import com.dordalio.protocol.activity.request.RequestSendWantPlayAction
import com.dordalio.protocol.activity.response.ResponseApplyJudgeSeat
import com.dordalio.protocol.activity.response.ResponseGetDolphinSdkToken
import com.dordalio.protocol.activity.response.ResponseGetMusicEntrance
import com.dordalio.protocol.activity.response.ResponseSendWantPlayAction

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.jvm.JvmStatic

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "EXPERIMENTAL_API_USAGE",
    "RemoveEmptyPrimaryConstructor",
    "unused"
)
/**
 * The FragmentManager is only forwarded to ITClient; it defaults to null, so a directly
 * constructed client has no manager unless one is given.
 */
class MusicServiceClient constructor(manager: FragmentManager? = null) : ITClient(manager),
    MusicService {
    companion object {

        /**
         * 通过 FragmentActivity 获取client实例
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): MusicServiceClient {
            // The activity serves as both the cache key and the source of the manager, so repeated
            // calls with the same activity return the same client, bound to the manager from the
            // first call.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        /**
         * 通过Fragment获取client实例
         */
        @JvmStatic
        fun with(fragment: Fragment): MusicServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return MusicServiceClient(fragment.childFragmentManager)
        }

        /**
         * 根据管理 Context 获取 RpcClient 的实例.
         */
        private fun getInstance(
            context: Context?,
            manager: FragmentManager
        ): MusicServiceClient {
            // Double-checked creation: this unlocked read is the fast path once a client exists.
            // The second read inside the lock stops two threads that both saw no entry from each
            // creating and storing a client for the same context.
            if (clientMap[context] == null) {
                synchronized(MusicServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        val musicServiceClient =
                            MusicServiceClient(
                                manager
                            )
                        // Stored before the lock is released, so any thread entering the lock
                        // afterwards finds this entry and skips creation.
                        clientMap[context] = musicServiceClient
                    }
                }
            }
            // Reads the map again rather than holding a local, so threads that skipped creation
            // return the entry another thread stored.
            return clientMap[context] as MusicServiceClient
        }
    }


    /**
     * 服务方法：申请评委席位，发送一个RequestApplyJudgeSeat数据到服务端，拿到服务端返回的ResponseApplyJudgeSeat
     * @params request 请求ResponseApplyJudgeSeat的请求参数
     * @callback 请求ResponseApplyJudgeSeat数据的回调
     */
    override fun ApplyJudgeSeat(
        request: RequestApplyJudgeSeat,
        callback: MethodCallback<ITResponse<ResponseApplyJudgeSeat>?>
    ): Future {
        // The single key "request" is the only parameter name used by all eight methods here; the
        // request object is stored as is.
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseApplyJudgeSeat>, which erasure would otherwise drop, so Gson can
        // build the typed response. The returned Future lets the caller cancel the call.
        return enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/ApplyJudgeSeat", params, object: TypeToken<ITResponse<ResponseApplyJudgeSeat>>() {}.type), callback)
    }

    /**
     * 服务方法：获取dolphin sdk的token，发送一个RequestGetDolphinSdkToken数据到服务端，拿到服务端返回的ResponseGetDolphinSdkToken
     * @params request 请求ResponseGetDolphinSdkToken的请求参数
     * @callback 请求ResponseGetDolphinSdkToken数据的回调
     */
    override fun GetDolphinSdkToken(
        request: RequestGetDolphinSdkToken,
        callback: MethodCallback<ITResponse<ResponseGetDolphinSdkToken>?>
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // Same pattern as ApplyJudgeSeat, differing only in the method path and the response type
        // captured by the TypeToken.
        return enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/GetDolphinSdkToken", params, object: TypeToken<ITResponse<ResponseGetDolphinSdkToken>>() {}.type), callback)
    }

    /**
     * 服务方法：获取音乐入口，发送一个RequestGetMusicEntrance数据到服务端，拿到服务端返回的ResponseGetMusicEntrance
     * @params request 请求ResponseGetMusicEntrance的请求参数
     * @callback 请求ResponseGetMusicEntrance数据的回调
     */
    override fun GetMusicEntrance(
        request: RequestGetMusicEntrance,
        callback: MethodCallback<ITResponse<ResponseGetMusicEntrance>?>
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The path suffix must match the remote method name, because it is the only thing that
        // selects the server-side method here.
        return enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/GetMusicEntrance", params, object: TypeToken<ITResponse<ResponseGetMusicEntrance>>() {}.type), callback)
    }

    /**
     * 服务方法：发送想玩，发送一个RequestSendWantPlayAction数据到服务端，拿到服务端返回的ResponseSendWantPlayAction
     * @params request 请求ResponseSendWantPlayAction的请求参数
     * @callback 请求ResponseSendWantPlayAction数据的回调
     */
    override fun SendWantPlayAction(
        request: RequestSendWantPlayAction,
        callback: MethodCallback<ITResponse<ResponseSendWantPlayAction>?>
    ): Future {
        val params = mutableMapOf<String, Any?>()
        params["request"] = request
        // The callback receives a nullable ITResponse, so callers of this overload must handle a
        // null result.
        return enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/SendWantPlayAction", params, object: TypeToken<ITResponse<ResponseSendWantPlayAction>>() {}.type), callback)
    }

    

    /**
     * Suspend form of ApplyJudgeSeat. It never throws for a failed call; it resumes with an
     * ITResponse whose code and msg describe the error, so callers must check code before reading
     * the data.
     */
    override suspend fun ApplyJudgeSeat(request: RequestApplyJudgeSeat): ITResponse<ResponseApplyJudgeSeat> {
       return suspendCancellableCoroutine { cont ->
           val params = mutableMapOf<String, Any?>()
           params["request"] = request

            val future = enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/ApplyJudgeSeat", params, object: TypeToken<ITResponse<ResponseApplyJudgeSeat>>() {}.type), object: MethodCallback<ITResponse<ResponseApplyJudgeSeat>> {

                // Builds a synthetic response in place of an exception. For example, a
                // non-ITException with message "timeout" yields code -1 and msg "timeout", while
                // an ITException passes its own code through.
                override fun onError(e: Exception) {
                    val r = ITResponse<ResponseApplyJudgeSeat>()
                    r.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    r.msg = e.message
                    // A continuation may be resumed only once, and only while it is active; this
                    // guard makes a late callback after cancellation or a second callback a no-op.
                    if (cont.isActive) cont.resume(r)
                }

                override fun onSuccess(result: ITResponse<ResponseApplyJudgeSeat>) {
                    if (cont.isActive) cont.resume(result)
                }  
            })

            // Registered after enqueue so that future exists; cancelling the calling coroutine
            // then cancels the in-flight request instead of leaving it to finish unobserved.
            cont.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same bridge as the suspend ApplyJudgeSeat: errors become an ITResponse with code -1 or the
     * ITException code, and cancellation cancels the Future.
     */
    override suspend fun GetDolphinSdkToken(request: RequestGetDolphinSdkToken): ITResponse<ResponseGetDolphinSdkToken> {
       return suspendCancellableCoroutine { cont ->
           val params = mutableMapOf<String, Any?>()
           params["request"] = request

            val future = enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/GetDolphinSdkToken", params, object: TypeToken<ITResponse<ResponseGetDolphinSdkToken>>() {}.type), object: MethodCallback<ITResponse<ResponseGetDolphinSdkToken>> {

                override fun onError(e: Exception) {
                    val r = ITResponse<ResponseGetDolphinSdkToken>()
                    // Only an ITException contributes a server-side code; every other exception
                    // type collapses to -1, so -1 cannot tell apart the different local failures.
                    r.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    r.msg = e.message
                    if (cont.isActive) cont.resume(r)
                }

                override fun onSuccess(result: ITResponse<ResponseGetDolphinSdkToken>) {
                    if (cont.isActive) cont.resume(result)
                }  
            })

            cont.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same callback-to-coroutine bridge for GetMusicEntrance; the result on success is the
     * deserialized response as delivered to onSuccess.
     */
    override suspend fun GetMusicEntrance(request: RequestGetMusicEntrance): ITResponse<ResponseGetMusicEntrance> {
       return suspendCancellableCoroutine { cont ->
           val params = mutableMapOf<String, Any?>()
           params["request"] = request

            val future = enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/GetMusicEntrance", params, object: TypeToken<ITResponse<ResponseGetMusicEntrance>>() {}.type), object: MethodCallback<ITResponse<ResponseGetMusicEntrance>> {

                override fun onError(e: Exception) {
                    val r = ITResponse<ResponseGetMusicEntrance>()
                    r.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    r.msg = e.message
                    // Resumes normally with the error response, so the caller's coroutine
                    // continues rather than seeing an exception.
                    if (cont.isActive) cont.resume(r)
                }

                override fun onSuccess(result: ITResponse<ResponseGetMusicEntrance>) {
                    if (cont.isActive) cont.resume(result)
                }  
            })

            cont.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same bridge for SendWantPlayAction; as with the others, a failed call returns rather than
     * throws.
     */
    override suspend fun SendWantPlayAction(request: RequestSendWantPlayAction): ITResponse<ResponseSendWantPlayAction> {
       return suspendCancellableCoroutine { cont ->
           val params = mutableMapOf<String, Any?>()
           params["request"] = request

            val future = enqueue(Requester("com.dordalio.protocol.activity.service.MusicService/SendWantPlayAction", params, object: TypeToken<ITResponse<ResponseSendWantPlayAction>>() {}.type), object: MethodCallback<ITResponse<ResponseSendWantPlayAction>> {

                override fun onError(e: Exception) {
                    val r = ITResponse<ResponseSendWantPlayAction>()
                    r.code = if (e is ITException) {
                        e.code
                    } else {
                        -1
                    }
                    r.msg = e.message
                    if (cont.isActive) cont.resume(r)
                }

                override fun onSuccess(result: ITResponse<ResponseSendWantPlayAction>) {
                    if (cont.isActive) cont.resume(result)
                }  
            })

            // Without this hook, a cancelled caller would still leave the request queued or
            // running in the client.
            cont.invokeOnCancellation {
                future.cancel()
            }
        }
    }
}
