/*
 * Client-side stubs for a remote user service: each call is offered both as a callback method that
 * returns a Future and as a suspend function that returns the response. Every method packs its
 * arguments into an ordered map, pairs it with a service path and the reflected
 * ITResponse<CommonResult> type in a Requester, and hands that to the inherited enqueue. The
 * suspend forms wrap enqueue in a cancellable coroutine, turn failures into an ITResponse carrying
 * a code and message instead of throwing, and cancel the Future when the coroutine is cancelled.
 * Instances come from the companion's with functions: the activity form reuses a client cached in
 * ITClient.clientMap, while the fragment form builds a new one each time.
 */
package com.zentezo.fm.rtcdorime

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.fm.rtcdorime.protocol.request.RequestGetLiveInteractionConfig
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The FragmentManager goes straight to ITClient and is not read anywhere in this class; each
 * override below is independent and shares no mutable state with the others.
 */
public class UserServiceProtoClient(manager: FragmentManager?) : ITClient(manager), UserServiceProto{
     /**
      * Builds a client with a null manager, the same as calling the primary constructor with null.
      */
     constructor() : this(null)

     /**
      * Callback form: the response or error is delivered to callback by whatever enqueue does with
      * it, and the returned Future is the handle for cancelling the request.
      */
     override fun heartbeat(appid: String, deviceID: String, uid: String, rid: String, liveMode: Int, sdkType: String, refreshToken: Boolean, callback: MethodCallback<ITResponse<CommonResult>>): Future{
        MethodTracer.i(109364)
        // linkedMapOf keeps insertion order, so the parameters reach the Requester in the order
        // listed here, which matches the method's argument order.
        val parameters = linkedMapOf<String,Any>(
            "appid" to appid,
            "deviceID" to deviceID,
            "uid" to uid,
            "rid" to rid,
            "liveMode" to liveMode,
            "sdkType" to sdkType,
            "refreshToken" to refreshToken
        )

        // The anonymous TypeToken subclass keeps the full generic type ITResponse<CommonResult>; a
        // plain class literal would lose CommonResult to erasure.
        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        // The path is the fully qualified service interface name, a slash, then the method name;
        // the suspend heartbeat uses the same string, so both forms reach the same remote method.
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/heartbeat",
                parameters,
                type)
        // Both the callback and the Future come straight from enqueue, so this method adds no
        // handling of its own.
        val future = enqueue(requester,callback)
        MethodTracer.o(109364)
        return future
    }

     /**
      * Takes the same arguments as join, including janusIPList, and builds the same thirteen-entry
      * map; only the path differs.
      */
     override fun dispatch(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, janusIPList: String, emu: String, brand: String, callback: MethodCallback<ITResponse<CommonResult>>): Future{
         MethodTracer.i(109366)
        val parameters = linkedMapOf<String,Any>(
            "appid" to appid,
            "deviceID" to deviceID,
            "uid" to uid,
            "rid" to rid,
            "version" to version,
            "liveMode" to liveMode,
            "ssl" to ssl,
            "deviceType" to deviceType,
            "os" to os,
            "osinfo" to osinfo,
            "janusIPList" to janusIPList,
            "emu" to emu,
            "brand" to brand
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/dispatch",
                parameters,
                type)
        val future = enqueue(requester,callback)
         MethodTracer.o(109366)
        return future
    }

     /**
      * Takes one request object rather than separate fields, and sends it whole under the single
      * key request.
      */
     override fun getLiveInteractionConfig(request: RequestGetLiveInteractionConfig, callback: MethodCallback<ITResponse<CommonResult>>): Future{
         MethodTracer.i(109370)
        val parameters = linkedMapOf<String,Any>(
            "request" to request            
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/getLiveInteractionConfig",
                parameters,
                type)
        val future = enqueue(requester,callback)
         MethodTracer.o(109370)
        return future
    }

     /**
      * Takes the same arguments as dispatch and join except janusIPList, so its map has twelve
      * entries.
      */
     override fun interact(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, emu: String, brand: String, callback: MethodCallback<ITResponse<CommonResult>>): Future{
         MethodTracer.i(109362)
        val parameters = linkedMapOf<String,Any>(
            "appid" to appid,
            "deviceID" to deviceID,
            "uid" to uid,
            "rid" to rid,
            "version" to version,
            "liveMode" to liveMode,
            "ssl" to ssl,
            "deviceType" to deviceType,
            "os" to os,
            "osinfo" to osinfo,
            "emu" to emu,
            "brand" to brand
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/interact",
                parameters,
                type)
        val future = enqueue(requester,callback)
         MethodTracer.o(109362)
        return future
    }

     /**
      * Shares its full argument list with dispatch; only the path ending /join tells the two
      * apart.
      */
     override fun join(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, janusIPList: String, emu: String, brand: String, callback: MethodCallback<ITResponse<CommonResult>>): Future{
         MethodTracer.i(109368)
        val parameters = linkedMapOf<String,Any>(
            "appid" to appid,
            "deviceID" to deviceID,
            "uid" to uid,
            "rid" to rid,
            "version" to version,
            "liveMode" to liveMode,
            "ssl" to ssl,
            "deviceType" to deviceType,
            "os" to os,
            "osinfo" to osinfo,
            "janusIPList" to janusIPList,
            "emu" to emu,
            "brand" to brand            
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/join",
                parameters,
                type)
        val future = enqueue(requester,callback)
         MethodTracer.o(109368)
        return future
    }

     /**
      * Suspend form: builds the same map, path and type as the callback heartbeat, then waits for
      * the result without blocking the thread.
      */
     override suspend fun heartbeat(appid: String, deviceID: String, uid: String, rid: String, liveMode: Int, sdkType: String, refreshToken: Boolean): ITResponse<CommonResult> {
         MethodTracer.i(109365)
        val parameters = linkedMapOf<String,Any>(
                "appid" to appid,
                "deviceID" to deviceID,
                "uid" to uid,
                "rid" to rid,
                "liveMode" to liveMode,
                "sdkType" to sdkType,
                "refreshToken" to refreshToken
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/heartbeat",
                parameters,
                type)

        // The anonymous MethodCallback resumes this continuation, and the Future that enqueue
        // returns is kept so cancellation can reach it.
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(requester, object : MethodCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    // The callback is typed Any?, so the response arrives untyped; the cast leans
                    // on the ITResponse<CommonResult> type given to the Requester and is unchecked
                    // because of erasure.
                    @Suppress("UNCHECKED_CAST")
                    val response = result as ITResponse<CommonResult>
                    // Resuming only while active stops a late reply from resuming a continuation
                    // that is already cancelled or done.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

                // Errors do not throw to the caller: they come back as an ordinary ITResponse, so
                // callers must look at code and msg to tell failure from success.
                override fun onError(e: Exception) {
                    val response = ITResponse<CommonResult>()
                    // An ITException keeps its own code; any other exception, say an IOException
                    // with message timeout, gives code -1 and msg timeout.
                    response.code = (e as? ITException)?.code ?: -1
                    response.msg = e?.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

            })

            // Cancelling the coroutine also cancels the Future, so the request is not left pending
            // for a caller that has stopped waiting.
            continuation.invokeOnCancellation {
                future.cancel()
            }
        }.apply {
            // This runs only when a response is returned, whether it came from onSuccess or
            // onError; a cancelled coroutine leaves through CancellationException and never gets
            // here.
            MethodTracer.o(109365)
        }
    }

     /**
      * Same coroutine wrapping as the suspend heartbeat, applied to the thirteen dispatch fields
      * and the /dispatch path.
      */
     override suspend fun dispatch(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, janusIPList: String, emu: String, brand: String): ITResponse<CommonResult> {
        MethodTracer.i(109367)

        val parameters = linkedMapOf<String,Any>(
                "appid" to appid,
                "deviceID" to deviceID,
                "uid" to uid,
                "rid" to rid,
                "version" to version,
                "liveMode" to liveMode,
                "ssl" to ssl,
                "deviceType" to deviceType,
                "os" to os,
                "osinfo" to osinfo,
                "janusIPList" to janusIPList,
                "emu" to emu,
                "brand" to brand
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/dispatch",
                parameters,
                type)

        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(requester, object : MethodCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val response = result as ITResponse<CommonResult>
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<CommonResult>()
                    response.code = (e as? ITException)?.code ?: -1
                    response.msg = e?.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

            })

            continuation.invokeOnCancellation {
                future.cancel()
            }
        }.apply {
            MethodTracer.o(109367)
        }
    }

     /**
      * Suspend form of getLiveInteractionConfig: the single request object under the key request,
      * wrapped in the same cancellable coroutine.
      */
     override suspend fun getLiveInteractionConfig(request: RequestGetLiveInteractionConfig): ITResponse<CommonResult> {
         MethodTracer.i(109371)
        val parameters = linkedMapOf<String,Any>(
            "request" to request            
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/getLiveInteractionConfig",
                parameters,
                type)
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(requester, object : MethodCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val response = result as ITResponse<CommonResult>
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<CommonResult>()
                    response.code = (e as? ITException)?.code ?: -1
                    response.msg = e?.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

            })

            continuation.invokeOnCancellation {
                future.cancel()
            }
        }.apply {
            MethodTracer.o(109371)
        }
    }

     /**
      * Same coroutine wrapping with the twelve interact fields, without janusIPList.
      */
     override suspend fun interact(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, emu: String, brand: String): ITResponse<CommonResult> {
         MethodTracer.i(109363)
        val parameters = linkedMapOf<String,Any>(
            "appid" to appid,
            "deviceID" to deviceID,
            "uid" to uid,
            "rid" to rid,
            "version" to version,
            "liveMode" to liveMode,
            "ssl" to ssl,
            "deviceType" to deviceType,
            "os" to os,
            "osinfo" to osinfo,
            "emu" to emu,
            "brand" to brand
        )

        val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
        val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/interact",
                parameters,
                type)
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(requester, object : MethodCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val response = result as ITResponse<CommonResult>
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

                override fun onError(e: Exception) {
                    val response = ITResponse<CommonResult>()
                    response.code = (e as? ITException)?.code ?: -1
                    response.msg = e?.message
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }

            })

            continuation.invokeOnCancellation {
                future.cancel()
            }
        }.apply {
            MethodTracer.o(109363)
        }
    }

     /**
      * Suspend join: the same thirteen fields as the suspend dispatch, sent to the /join path.
      */
     override suspend fun join(appid: String, deviceID: String, uid: String, rid: String, version: String, liveMode: Int, ssl: Int, deviceType: String, os: String, osinfo: String, janusIPList: String, emu: String, brand: String): ITResponse<CommonResult> {
         MethodTracer.i(109369)
         val parameters = linkedMapOf<String,Any>(
                 "appid" to appid,
                 "deviceID" to deviceID,
                 "uid" to uid,
                 "rid" to rid,
                 "version" to version,
                 "liveMode" to liveMode,
                 "ssl" to ssl,
                 "deviceType" to deviceType,
                 "os" to os,
                 "osinfo" to osinfo,
                 "janusIPList" to janusIPList,
                 "emu" to emu,
                 "brand" to brand
         )

         val type = object : TypeToken<ITResponse<CommonResult>>() {}.type
         val requester = Requester("com.zentezo.fm.rtcdorime.UserServiceProto/join",
                 parameters,
                 type)

         return suspendCancellableCoroutine { continuation ->
             val future = enqueue(requester, object : MethodCallback<Any?> {
                 override fun onSuccess(result: Any?) {
                     @Suppress("UNCHECKED_CAST")
                     val response = result as ITResponse<CommonResult>
                     if (continuation.isActive) {
                         continuation.resume(response)
                     }
                 }

                 override fun onError(e: Exception) {
                     val response = ITResponse<CommonResult>()
                     response.code = (e as? ITException)?.code ?: -1
                     response.msg = e?.message
                     if (continuation.isActive) {
                         continuation.resume(response)
                     }
                 }

             })

             continuation.invokeOnCancellation {
                 future.cancel()
             }
         }.apply {
             MethodTracer.o(109369)
         }
     }

    companion object {


        // One client per context, created lazily with double-checked locking
        private fun getInstance(
            context: Context?,
            fragmentManager: FragmentManager
        ): UserServiceProtoClient {
            MethodTracer.i(107614)
            // The first check skips the lock once a client for this context exists, which keeps
            // repeat lookups cheap.
            if (ITClient.clientMap[context] == null) {
                synchronized(UserServiceProtoClient::class.java) {
                    // Checked again inside the lock because another thread may have stored a
                    // client between the first check and getting the lock; without it the second
                    // thread would replace that client.
                    if (ITClient.clientMap[context] == null) {
                        ITClient.clientMap[context] = UserServiceProtoClient(fragmentManager)
                    }
                }
            }
            // The cast needs the map entry under this context to be a UserServiceProtoClient; the
            // map lives on ITClient, so an entry stored there by some other client type under the
            // same key would fail the cast.
            return (ITClient.clientMap[context] as UserServiceProtoClient).apply {
                MethodTracer.o(107614)
            }
        }

        @JvmStatic
        fun with(activity: FragmentActivity): UserServiceProtoClient {
            MethodTracer.i(107612)
            // The activity itself is the key, so every call with it shares one client bound to its
            // supportFragmentManager.
            val fragmentManager = activity.supportFragmentManager
            // getInstance uses fragmentManager only when no client is cached yet; once one is
            // cached for this activity, the manager passed here is ignored.
            return getInstance(activity, fragmentManager).apply {
                MethodTracer.o(107612)
            }
        }

        @JvmStatic
        fun with(fragment: Fragment): UserServiceProtoClient {
            // Each call builds a new client on the child manager and stores nothing in clientMap,
            // so two calls with the same fragment return two separate clients.
            MethodTracer.i(107613)
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return UserServiceProtoClient(fragment.childFragmentManager).apply {
                MethodTracer.o(107613)
            }
        }
    }
}
