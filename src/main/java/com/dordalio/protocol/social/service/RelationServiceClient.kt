/*
 * Wraps the relation service's black list, grow relation rank list and relation status calls
 * behind ITClient, each in a callback form and a suspend form. Every method puts the request under
 * the key "request", builds a Gson type for the wrapped response, and passes both with an
 * "interface/method" path to enqueue. The suspend forms bridge enqueue's callback into a
 * cancellable coroutine, turning failures into a response carrying a code instead of throwing.
 * Clients come from with(): one per activity, kept in clientMap keyed by the activity, or a new
 * one for each fragment call.
 */
package com.dordalio.protocol.social.service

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
import com.dordalio.protocol.social.request.RequestGetUserBlackList
import com.dordalio.protocol.social.request.RequestGrowRelationRankList
import com.dordalio.protocol.social.request.RequestUserRelationStatus
import com.dordalio.protocol.social.response.ResponseGetUserBlackList
import com.dordalio.protocol.social.response.ResponseGrowRelationRankList
import com.dordalio.protocol.social.response.ResponseUserRelationStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RelationServiceClient(
    fragmentManager: FragmentManager? = null
) : ITClient(fragmentManager),
    RelationService {
    companion object {
        /**
         * Double-checked creation: the outer check skips the lock once a client exists, and the
         * inner check, under the class lock, keeps two threads that both saw null from each
         * storing a client, so the first one stored wins. After that, the fragmentManager passed
         * on later calls is ignored and the client keeps the one from its first call.
         */
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): RelationServiceClient {
            if (clientMap[context] == null) {
                synchronized(RelationServiceClient::class.java) {
                    if (clientMap[context] == null) {
                        clientMap[context] = RelationServiceClient(fragmentManager)
                    }
                }
            }
            // The cast succeeds because either an earlier call or the block above stored a client
            // for this key.
            return clientMap[context] as RelationServiceClient
        }

        /**
         * @param fragmentActivity 传入具体每个Activity的Context
         */
        @JvmStatic
        fun with(
            fragmentActivity: FragmentActivity
        ): RelationServiceClient {
            // The activity itself is the cache key, so repeated calls from one activity share a
            // client bound to its support fragment manager.
            val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
            return getInstance(fragmentActivity, fragmentManager)
        }

        /**
         * @param fragment 传入具体每个Fragment的Context
         */
        @JvmStatic
        fun with(
            fragment: Fragment
        ): RelationServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return RelationServiceClient(fragment.childFragmentManager)
        }
    }

    override fun getUserBlackList(
        request: RequestGetUserBlackList,
        callback: MethodCallback<ITResponse<ResponseGetUserBlackList>>
    ):Future {
        val map = LinkedHashMap<String, Any?>()
        map["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGetUserBlackList> at runtime, which a plain class literal would lose
        // to erasure, and it goes to the Requester along with the path.
        val typeObject = object : TypeToken<ITResponse<ResponseGetUserBlackList>>() {}.type
        // The path is the service interface name, a slash and the method name; the caller's
        // callback goes straight to enqueue, and the returned Future can cancel the pending call.
        return enqueue(Requester("com.dordalio.protocol.social.service.RelationService/getUserBlackList", map, typeObject), callback)
    }

    override suspend fun getUserBlackList(
        request: RequestGetUserBlackList
    ): ITResponse<ResponseGetUserBlackList> {
        // Ends with a response for both success and failure, never an error from the call itself;
        // only cancellation ends the coroutine otherwise.
        return suspendCancellableCoroutine { impl ->
            val map = LinkedHashMap<String, Any?>()
            map["request"] = request
            val typeObject = object : TypeToken<ITResponse<ResponseGetUserBlackList>>() {}.type
            val future =  enqueue(Requester("com.dordalio.protocol.social.service.RelationService/getUserBlackList", map, typeObject), object : MethodCallback<ITResponse<ResponseGetUserBlackList>>{
                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGetUserBlackList>()
                    // An ITException keeps its own code, while any other exception becomes -1; for
                    // example, an IOException with message "timeout" yields code -1 and msg
                    // "timeout".
                    response.code = if (e is ITException) e.code else -1
                    response.msg = e.message
                    // Resumes only while the coroutine is active, so a late callback after
                    // cancellation or an earlier resume is dropped instead of resuming twice,
                    // which would throw.
                    if (impl.isActive) impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<ResponseGetUserBlackList>) {
                    if (impl.isActive) impl.resume(result)
                }
            })
            // Registered after enqueue because it needs the future; cancelling the coroutine
            // cancels the pending call through it.
            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same packing as the callback getUserBlackList, with this method's path and response type.
     */
    override fun growRelationRankList(
        request: RequestGrowRelationRankList,
        callback: MethodCallback<ITResponse<ResponseGrowRelationRankList>>
    ):Future {
        val map = LinkedHashMap<String, Any?>()
        map["request"] = request
        val typeObject = object : TypeToken<ITResponse<ResponseGrowRelationRankList>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.RelationService/growRelationRankList", map, typeObject), callback)
    }

    override suspend fun growRelationRankList(
        request: RequestGrowRelationRankList
    ): ITResponse<ResponseGrowRelationRankList> {
        // Same bridge as the suspend getUserBlackList: failures become a response with the
        // ITException code or -1, resumes happen only while active, and cancellation cancels the
        // future.
        return suspendCancellableCoroutine { impl ->
            val map = LinkedHashMap<String, Any?>()
            map["request"] = request
            val typeObject = object : TypeToken<ITResponse<ResponseGrowRelationRankList>>() {}.type
            val future =  enqueue(Requester("com.dordalio.protocol.social.service.RelationService/growRelationRankList", map, typeObject), object : MethodCallback<ITResponse<ResponseGrowRelationRankList>>{
                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseGrowRelationRankList>()
                    response.code = if (e is ITException) e.code else -1
                    response.msg = e.message
                    if (impl.isActive) impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<ResponseGrowRelationRankList>) {
                    if (impl.isActive) impl.resume(result)
                }
            })
            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }

    /**
     * Same packing as the other callback forms, with the userRelationStatus path and response
     * type.
     */
    override fun userRelationStatus(
        request: RequestUserRelationStatus,
        callback: MethodCallback<ITResponse<ResponseUserRelationStatus>>
    ):Future {
        val map = LinkedHashMap<String, Any?>()
        map["request"] = request
        val typeObject = object : TypeToken<ITResponse<ResponseUserRelationStatus>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.social.service.RelationService/userRelationStatus", map, typeObject), callback)
    }

    override suspend fun userRelationStatus(
        request: RequestUserRelationStatus
    ): ITResponse<ResponseUserRelationStatus> {
        // Same bridge as the other suspend forms: failures become a response with the ITException
        // code or -1, resumes happen only while active, and cancellation cancels the future.
        return suspendCancellableCoroutine { impl ->
            val map = LinkedHashMap<String, Any?>()
            map["request"] = request
            val typeObject = object : TypeToken<ITResponse<ResponseUserRelationStatus>>() {}.type
            val future =  enqueue(Requester("com.dordalio.protocol.social.service.RelationService/userRelationStatus", map, typeObject), object : MethodCallback<ITResponse<ResponseUserRelationStatus>>{
                override fun onError(e: Exception) {
                    val response = ITResponse<ResponseUserRelationStatus>()
                    response.code = if (e is ITException) e.code else -1
                    response.msg = e.message
                    if (impl.isActive) impl.resume(response)
                }

                override fun onSuccess(result: ITResponse<ResponseUserRelationStatus>) {
                    if (impl.isActive) impl.resume(result)
                }
            })
            impl.invokeOnCancellation {
                future.cancel()
            }
        }
    }

}
