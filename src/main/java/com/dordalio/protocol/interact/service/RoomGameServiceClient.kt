/*
 * Implements RoomGameService by turning every operation into a Requester and passing it to the
 * inherited enqueue. Each Requester is built from a path (the service's fully qualified name, a
 * slash and the operation name), a one-entry map holding the request under "request", and the Gson
 * type of the expected ITResponse. Every operation has two forms. The callback form returns the
 * Future from enqueue directly. The suspend form wraps the same enqueue call in
 * suspendCancellableCoroutine, resumes with the response or throws the error, and cancels the
 * Future if the coroutine is cancelled. Clients come from the companion: an activity gets one
 * shared client stored in clientMap, and a fragment gets a fresh client bound to its child
 * fragment manager.
 */
package com.dordalio.protocol.interact.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.interact.request.RequestAssist
import com.dordalio.protocol.interact.request.RequestCloseGame
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCard
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCardV2
import com.dordalio.protocol.interact.request.RequestGetPalaceIntrigueConfig
import com.dordalio.protocol.interact.request.RequestGetRoomPlayWayList
import com.dordalio.protocol.interact.request.RequestGetSealToken
import com.dordalio.protocol.interact.request.RequestGetSmallGameAchievement
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattle
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattleSwitch
import com.dordalio.protocol.interact.request.RequestGetSmallGameDecorate
import com.dordalio.protocol.interact.request.RequestMatchSmallGame
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.request.RequestRoomAcceptUser
import com.dordalio.protocol.interact.request.RequestRoomGameOperation
import com.dordalio.protocol.interact.request.RequestSmallGameAuthCheck
import com.dordalio.protocol.interact.request.RequestSmallGameOperation
import com.dordalio.protocol.interact.request.RequestUpdateSmallGameBattleSwitch
import com.dordalio.protocol.interact.response.ResponseAssist
import com.dordalio.protocol.interact.response.ResponseCloseGame
import com.dordalio.protocol.interact.response.ResponseGetMatchSmallGameCard
import com.dordalio.protocol.interact.response.ResponseGetMatchSmallGameCardV2
import com.dordalio.protocol.interact.response.ResponseGetPalaceIntrigueConfig
import com.dordalio.protocol.interact.response.ResponseGetRoomPlayWayList
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import com.dordalio.protocol.interact.response.ResponseGetSmallGameAchievement
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattle
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattleSwitch
import com.dordalio.protocol.interact.response.ResponseGetSmallGameDecorate
import com.dordalio.protocol.interact.response.ResponseMatchSmallGame
import com.dordalio.protocol.interact.response.ResponsePrepareSmallGame
import com.dordalio.protocol.interact.response.ResponseRoomAcceptUser
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.dordalio.protocol.interact.response.ResponseUpdateSmallGameBattleSwitch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The nullable FragmentManager is passed unchanged to the ITClient constructor and is not read
 * anywhere in this class. Each operation repeats its path string and response type in both its
 * callback and suspend overloads, so a change to either must be made in both places to keep the
 * two forms sending the same call.
 */
class RoomGameServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager),
    RoomGameService {

    /**
     * Only the activity factory reuses clients, through clientMap. The fragment factory and the
     * public constructors build a new client on every call.
     */
    companion object {

        // One client per context, created lazily with double-checked locking
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): RoomGameServiceClient {
            // The unlocked first check lets the common case, a client already stored for this
            // context, return without taking the lock. Example: the first with(activityA) misses
            // here, locks, misses again and stores a new client. Every later with(activityA) hits
            // here and goes straight to the return.
            if (clientMap[context] == null) {
                // The lock is the class object itself, so all contexts share one lock, and
                // creating clients for two different activities happens one at a time even though
                // they use different keys.
                synchronized(RoomGameServiceClient::class.java) {
                    // This second check runs inside the lock. If two threads both missed the outer
                    // check, the thread that enters second finds the client the first one stored
                    // and creates none, so one context never ends up with two clients.
                    if (clientMap[context] == null) {
                        // The fragment manager matters only on the first call for a given context.
                        // Later calls with the same context return this client, still holding the
                        // manager passed here, even if a different manager would be supplied.
                        clientMap[context] = RoomGameServiceClient(fragmentManager)
                    }
                }
            }
            // The map is read again instead of keeping a local variable. By this point the entry
            // was stored either on an earlier call or inside the lock above, and the cast gives
            // the caller the concrete client type.
            return clientMap[context] as RoomGameServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): RoomGameServiceClient {
            // The activity is both the key in clientMap and the source of the fragment manager, so
            // the same activity always gets back the same client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        /**
         * Also callable from Java as a static method. Because nothing is stored, a caller that
         * wants to reuse a client across several requests must keep the returned instance itself.
         */
        @JvmStatic
        fun with(fragment: Fragment): RoomGameServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return RoomGameServiceClient(fragment.childFragmentManager)
        }

    }

    /**
     * The no-argument form passes a null fragment manager to ITClient and never touches clientMap,
     * so each call creates an independent client.
     */
    constructor() : this(null)

    /**
     * Callback form: it returns enqueue's Future at once, and the callback later receives either
     * the ITResponse<ResponseAssist> or an Exception. The anonymous TypeToken subclass keeps the
     * full generic type ITResponse<ResponseAssist> at runtime, which a plain class literal would
     * lose to erasure.
     */
    override fun assist(request: RequestAssist, callback: MethodCallback<ITResponse<ResponseAssist>>): Future {
        // The path is the service name, a slash and the operation, here ending in "/assist". The
        // single parameter entry is keyed "request", the same key every method in this class uses,
        // so the request object is never sent as a bare value.
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/assist",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseAssist>>() {}.type), callback)
    }

    /**
     * The request and response types are named CloseGame, while the path operation is
     * closeSmallGame. The server sees only the path, so renaming the types does not change the
     * call, but editing the path does.
     */
    override fun closeSmallGame(request: RequestCloseGame, callback: MethodCallback<ITResponse<ResponseCloseGame>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/closeSmallGame",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseCloseGame>>() {}.type), callback)
    }

    /**
     * Sends RequestGetMatchSmallGameCard under "request" and expects
     * ITResponse<ResponseGetMatchSmallGameCard>. The Future is returned unchanged, so the caller
     * can cancel it.
     */
    override fun getMatchSmallGameCard(request: RequestGetMatchSmallGameCard, callback: MethodCallback<ITResponse<ResponseGetMatchSmallGameCard>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getMatchSmallGameCard",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetMatchSmallGameCard>>() {}.type), callback)
    }

    /**
     * This is a separate operation from getMatchSmallGameCard, with its own path ending in V2 and
     * its own request and response types. Neither overload calls the other, and the two cannot be
     * swapped without changing the types on both sides.
     */
    override fun getMatchSmallGameCardV2(request: RequestGetMatchSmallGameCardV2, callback: MethodCallback<ITResponse<ResponseGetMatchSmallGameCardV2>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getMatchSmallGameCardV2",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetMatchSmallGameCardV2>>() {}.type), callback)
    }

    /**
     * Same shape as the other callback forms. Only the path suffix getPalaceIntrigueConfig and the
     * TypeToken's response type differ, and those two must agree for the reply to be read as
     * ResponseGetPalaceIntrigueConfig.
     */
    override fun getPalaceIntrigueConfig(request: RequestGetPalaceIntrigueConfig, callback: MethodCallback<ITResponse<ResponseGetPalaceIntrigueConfig>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getPalaceIntrigueConfig",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetPalaceIntrigueConfig>>() {}.type), callback)
    }

    /**
     * Sends RequestGetRoomPlayWayList under "request" to the getRoomPlayWayList path. The callback
     * receives ITResponse<ResponseGetRoomPlayWayList> or the Exception reported by the client.
     */
    override fun getRoomPlayWayList(request: RequestGetRoomPlayWayList, callback: MethodCallback<ITResponse<ResponseGetRoomPlayWayList>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getRoomPlayWayList",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetRoomPlayWayList>>() {}.type), callback)
    }

    /**
     * Callback form of getSealToken. The returned Future is the caller's only handle for
     * cancelling this request, since this class keeps no reference to it.
     */
    override fun getSealToken(request: RequestGetSealToken, callback: MethodCallback<ITResponse<ResponseGetSealToken>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSealToken",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetSealToken>>() {}.type), callback)
    }

    /**
     * Path suffix getSmallGameAchievement. The TypeToken must name
     * ResponseGetSmallGameAchievement, because it is the type, not the path, that fixes the class
     * of the data handed to onSuccess.
     */
    override fun getSmallGameAchievement(request: RequestGetSmallGameAchievement, callback: MethodCallback<ITResponse<ResponseGetSmallGameAchievement>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameAchievement",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetSmallGameAchievement>>() {}.type), callback)
    }

    /**
     * Sends RequestGetSmallGameBattle under "request". It differs from getSmallGameBattleSwitch
     * only in path and types, so take care not to cross the two when editing.
     */
    override fun getSmallGameBattle(request: RequestGetSmallGameBattle, callback: MethodCallback<ITResponse<ResponseGetSmallGameBattle>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameBattle",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetSmallGameBattle>>() {}.type), callback)
    }

    /**
     * It reads the battle switch, and updateSmallGameBattleSwitch further down writes it. Each is
     * an independent call, and nothing here orders one before the other.
     */
    override fun getSmallGameBattleSwitch(request: RequestGetSmallGameBattleSwitch, callback: MethodCallback<ITResponse<ResponseGetSmallGameBattleSwitch>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameBattleSwitch",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetSmallGameBattleSwitch>>() {}.type), callback)
    }

    /**
     * Callback form for getSmallGameDecorate. The Requester is built afresh on each call, so
     * concurrent calls do not share a parameter map.
     */
    override fun getSmallGameDecorate(request: RequestGetSmallGameDecorate, callback: MethodCallback<ITResponse<ResponseGetSmallGameDecorate>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameDecorate",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseGetSmallGameDecorate>>() {}.type), callback)
    }

    /**
     * Sends RequestMatchSmallGame under "request" to the matchSmallGame path and returns enqueue's
     * Future directly.
     */
    override fun matchSmallGame(request: RequestMatchSmallGame, callback: MethodCallback<ITResponse<ResponseMatchSmallGame>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/matchSmallGame",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseMatchSmallGame>>() {}.type), callback)
    }

    /**
     * Callback form of prepareSmallGame. Like every method here, it performs no checks on the
     * request before enqueueing, so any validation is left to the caller or the server.
     */
    override fun prepareSmallGame(request: RequestPrepareSmallGame, callback: MethodCallback<ITResponse<ResponsePrepareSmallGame>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/prepareSmallGame",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponsePrepareSmallGame>>() {}.type), callback)
    }

    /**
     * The path operation is roomAcceptUserInvite, while the types are named RoomAcceptUser. The
     * path string is what selects the remote method.
     */
    override fun roomAcceptUserInvite(request: RequestRoomAcceptUser, callback: MethodCallback<ITResponse<ResponseRoomAcceptUser>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/roomAcceptUserInvite",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseRoomAcceptUser>>() {}.type), callback)
    }

    /**
     * Sends RequestRoomGameOperation. It is distinct from smallGameOperation below, which has its
     * own path and types.
     */
    override fun roomGameOperation(request: RequestRoomGameOperation, callback: MethodCallback<ITResponse<ResponseRoomGameOperation>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/roomGameOperation",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseRoomGameOperation>>() {}.type), callback)
    }

    /**
     * Callback form of smallGameAuthCheck. Whatever the check yields arrives wrapped in
     * ITResponse<ResponseSmallGameAuthCheck> through onSuccess, and transport failures arrive
     * through onError.
     */
    override fun smallGameAuthCheck(request: RequestSmallGameAuthCheck, callback: MethodCallback<ITResponse<ResponseSmallGameAuthCheck>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/smallGameAuthCheck",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseSmallGameAuthCheck>>() {}.type), callback)
    }

    /**
     * Sends RequestSmallGameOperation under "request" to the smallGameOperation path.
     */
    override fun smallGameOperation(request: RequestSmallGameOperation, callback: MethodCallback<ITResponse<ResponseSmallGameOperation>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/smallGameOperation",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseSmallGameOperation>>() {}.type), callback)
    }

    /**
     * This is the last of the callback forms, and it writes the battle switch that
     * getSmallGameBattleSwitch reads. Its suspend counterpart at the end of the class uses the
     * same path and type.
     */
    override fun updateSmallGameBattleSwitch(request: RequestUpdateSmallGameBattleSwitch, callback: MethodCallback<ITResponse<ResponseUpdateSmallGameBattleSwitch>>): Future {
        return enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/updateSmallGameBattleSwitch",
            mutableMapOf("request" to request),
            object : TypeToken<ITResponse<ResponseUpdateSmallGameBattleSwitch>>() {}.type), callback)
    }

    /**
     * suspendCancellableCoroutine suspends the caller until one of the callbacks below resumes it,
     * so no thread is blocked while waiting. Kotlin callers pick this overload by passing only the
     * request.
     */
    override suspend fun assist(request: RequestAssist): ITResponse<ResponseAssist> {
        // Suspending form of assist: it sends the same request as the callback overload, but
        // returns the decoded response or throws the failure when the call fails. Cancelling
        // the calling coroutine also cancels the request.
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/assist",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseAssist>>() {}.type), object : MethodCallback<ITResponse<ResponseAssist>>{
                // isCompleted is true once the continuation has been resumed or cancelled. The
                // check turns a late or repeated onSuccess into a no-op rather than a second
                // resume, which the continuation would reject.
                override fun onSuccess(data: ITResponse<ResponseAssist>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // This is the same check on the error path. Whichever of onSuccess or onError
                // arrives first completes the call, and anything after it is dropped.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        // The failure is thrown so the caller can handle it with try/catch instead
                        // of a callback.
                        continuation.resumeWithException(error)
                    }
                }
            })
            // This is registered after enqueue returns, so the handler always has a real future to
            // cancel. If the coroutine is cancelled, the request is cancelled too.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Example: called inside try, a successful reply makes this call return the
     * ITResponse<ResponseCloseGame>, and an onError(e) makes it throw e at the call site.
     */
    override suspend fun closeSmallGame(request: RequestCloseGame): ITResponse<ResponseCloseGame> {
        // Same bridge as the suspend assist: it resumes once, throws the failure,
        // and cancels the future when the coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/closeSmallGame",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseCloseGame>>() {}.type), object : MethodCallback<ITResponse<ResponseCloseGame>>{
                // If the coroutine was cancelled first, this check skips the resume, and the
                // caller has already received a CancellationException.
                override fun onSuccess(data: ITResponse<ResponseCloseGame>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // Errors from the client come out of this suspend call as the same Exception
                // object, without wrapping.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // If the coroutine is already cancelled when this line runs, the handler is invoked
            // right away, so the Future is still cancelled.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend counterpart of getMatchSmallGameCard, with the same path and response type as the
     * callback overload.
     */
    override suspend fun getMatchSmallGameCard(request: RequestGetMatchSmallGameCard): ITResponse<ResponseGetMatchSmallGameCard> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getMatchSmallGameCard",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetMatchSmallGameCard>>() {}.type), object : MethodCallback<ITResponse<ResponseGetMatchSmallGameCard>>{
                // data is delivered as-is. Any success or error code inside ITResponse is not
                // examined here and is left for the caller to read.
                override fun onSuccess(data: ITResponse<ResponseGetMatchSmallGameCard>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // A failed call ends the suspension with this exception instead of returning a
                // value.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // A cancelled caller cancels the in-flight request through the Future from enqueue
            // above.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of the V2 card operation. Callers of the first version must switch types to use
     * it.
     */
    override suspend fun getMatchSmallGameCardV2(request: RequestGetMatchSmallGameCardV2): ITResponse<ResponseGetMatchSmallGameCardV2> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getMatchSmallGameCardV2",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetMatchSmallGameCardV2>>() {}.type), object : MethodCallback<ITResponse<ResponseGetMatchSmallGameCardV2>>{
                // A second delivery after completion is ignored by the check.
                override fun onSuccess(data: ITResponse<ResponseGetMatchSmallGameCardV2>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // The error reaches the caller as a thrown exception.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend counterpart of getPalaceIntrigueConfig. It returns the config response, or throws
     * when the client reports an error.
     */
    override suspend fun getPalaceIntrigueConfig(request: RequestGetPalaceIntrigueConfig): ITResponse<ResponseGetPalaceIntrigueConfig> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getPalaceIntrigueConfig",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetPalaceIntrigueConfig>>() {}.type), object : MethodCallback<ITResponse<ResponseGetPalaceIntrigueConfig>>{
                // Resumes only if the continuation is neither resumed nor cancelled.
                override fun onSuccess(data: ITResponse<ResponseGetPalaceIntrigueConfig>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // Cancellation reaches the transport through Future.cancel(). How much work
            // actually stops depends on the ITClient implementation.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of getRoomPlayWayList. It suspends until the list response or an error arrives.
     */
    override suspend fun getRoomPlayWayList(request: RequestGetRoomPlayWayList): ITResponse<ResponseGetRoomPlayWayList> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getRoomPlayWayList",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetRoomPlayWayList>>() {}.type), object : MethodCallback<ITResponse<ResponseGetRoomPlayWayList>>{
                // The first callback to arrive completes the coroutine, and later ones are
                // ignored.
                override fun onSuccess(data: ITResponse<ResponseGetRoomPlayWayList>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // Ties the request's lifetime to the calling coroutine: cancelling the scope cancels
            // the Future.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of getSealToken, with the same path and types as the callback overload.
     */
    override suspend fun getSealToken(request: RequestGetSealToken): ITResponse<ResponseGetSealToken> {
        // Callers get the response or the failure. There is no null result path, because
        // the response type is non-null.
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSealToken",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetSealToken>>() {}.type), object : MethodCallback<ITResponse<ResponseGetSealToken>>{
                // The check keeps a reply that arrives after cancellation from resuming a finished
                // continuation.
                override fun onSuccess(data: ITResponse<ResponseGetSealToken>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of getSmallGameAchievement, with the same resume, throw and cancel handling as
     * the other suspend forms.
     */
    override suspend fun getSmallGameAchievement(request: RequestGetSmallGameAchievement): ITResponse<ResponseGetSmallGameAchievement> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameAchievement",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetSmallGameAchievement>>() {}.type), object : MethodCallback<ITResponse<ResponseGetSmallGameAchievement>>{
                // Hands the decoded response back as the return value of this call.
                override fun onSuccess(data: ITResponse<ResponseGetSmallGameAchievement>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of getSmallGameBattle. The caller receives
     * ITResponse<ResponseGetSmallGameBattle> or the thrown error.
     */
    override suspend fun getSmallGameBattle(request: RequestGetSmallGameBattle): ITResponse<ResponseGetSmallGameBattle> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameBattle",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetSmallGameBattle>>() {}.type), object : MethodCallback<ITResponse<ResponseGetSmallGameBattle>>{
                override fun onSuccess(data: ITResponse<ResponseGetSmallGameBattle>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // Failures are rethrown at the suspension point.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend read of the battle switch. Call it after updateSmallGameBattleSwitch returns if the
     * new value is wanted, since concurrent calls are not ordered here.
     */
    override suspend fun getSmallGameBattleSwitch(request: RequestGetSmallGameBattleSwitch): ITResponse<ResponseGetSmallGameBattleSwitch> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameBattleSwitch",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetSmallGameBattleSwitch>>() {}.type), object : MethodCallback<ITResponse<ResponseGetSmallGameBattleSwitch>>{
                override fun onSuccess(data: ITResponse<ResponseGetSmallGameBattleSwitch>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of getSmallGameDecorate. It builds its own Requester just as the callback form
     * does.
     */
    override suspend fun getSmallGameDecorate(request: RequestGetSmallGameDecorate): ITResponse<ResponseGetSmallGameDecorate> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/getSmallGameDecorate",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseGetSmallGameDecorate>>() {}.type), object : MethodCallback<ITResponse<ResponseGetSmallGameDecorate>>{
                override fun onSuccess(data: ITResponse<ResponseGetSmallGameDecorate>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // Cancellation of the coroutine is forwarded to the Future.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of matchSmallGame. The call stays suspended until the client reports a result
     * or an error, or the coroutine is cancelled.
     */
    override suspend fun matchSmallGame(request: RequestMatchSmallGame): ITResponse<ResponseMatchSmallGame> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/matchSmallGame",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseMatchSmallGame>>() {}.type), object : MethodCallback<ITResponse<ResponseMatchSmallGame>>{
                override fun onSuccess(data: ITResponse<ResponseMatchSmallGame>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // If the caller's scope is cancelled while matching, this cancels the underlying
            // request, and the caller gets a CancellationException, not the reply.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of prepareSmallGame, with the same path and types as its callback overload.
     */
    override suspend fun prepareSmallGame(request: RequestPrepareSmallGame): ITResponse<ResponsePrepareSmallGame> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/prepareSmallGame",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponsePrepareSmallGame>>() {}.type), object : MethodCallback<ITResponse<ResponsePrepareSmallGame>>{
                override fun onSuccess(data: ITResponse<ResponsePrepareSmallGame>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of roomAcceptUserInvite, with the same path naming mismatch against the
     * RoomAcceptUser types.
     */
    override suspend fun roomAcceptUserInvite(request: RequestRoomAcceptUser): ITResponse<ResponseRoomAcceptUser> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/roomAcceptUserInvite",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseRoomAcceptUser>>() {}.type), object : MethodCallback<ITResponse<ResponseRoomAcceptUser>>{
                override fun onSuccess(data: ITResponse<ResponseRoomAcceptUser>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                // Errors end the call by throwing.
                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of roomGameOperation. It uses the room-level path, not the smallGameOperation
     * one.
     */
    override suspend fun roomGameOperation(request: RequestRoomGameOperation): ITResponse<ResponseRoomGameOperation> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/roomGameOperation",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseRoomGameOperation>>() {}.type), object : MethodCallback<ITResponse<ResponseRoomGameOperation>>{
                override fun onSuccess(data: ITResponse<ResponseRoomGameOperation>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of smallGameAuthCheck. The check's outcome is inside the returned ITResponse,
     * while client failures are thrown.
     */
    override suspend fun smallGameAuthCheck(request: RequestSmallGameAuthCheck): ITResponse<ResponseSmallGameAuthCheck> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/smallGameAuthCheck",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseSmallGameAuthCheck>>() {}.type), object : MethodCallback<ITResponse<ResponseSmallGameAuthCheck>>{
                override fun onSuccess(data: ITResponse<ResponseSmallGameAuthCheck>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend form of smallGameOperation, with the same single-resume check and cancel forwarding
     * as the others.
     */
    override suspend fun smallGameOperation(request: RequestSmallGameOperation): ITResponse<ResponseSmallGameOperation> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/smallGameOperation",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseSmallGameOperation>>() {}.type), object : MethodCallback<ITResponse<ResponseSmallGameOperation>>{
                override fun onSuccess(data: ITResponse<ResponseSmallGameOperation>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

    /**
     * Suspend write of the battle switch. The write's outcome is the returned
     * ITResponse<ResponseUpdateSmallGameBattleSwitch>, or the thrown error.
     */
    override suspend fun updateSmallGameBattleSwitch(request: RequestUpdateSmallGameBattleSwitch): ITResponse<ResponseUpdateSmallGameBattleSwitch> {
        return suspendCancellableCoroutine { continuation ->
            val future = enqueue(Requester("com.dordalio.protocol.interact.service.RoomGameService/updateSmallGameBattleSwitch",
                mutableMapOf("request" to request),
                object : TypeToken<ITResponse<ResponseUpdateSmallGameBattleSwitch>>() {}.type), object : MethodCallback<ITResponse<ResponseUpdateSmallGameBattleSwitch>>{
                override fun onSuccess(data: ITResponse<ResponseUpdateSmallGameBattleSwitch>) {
                    if (!continuation.isCompleted) {
                        continuation.resume(data)
                    }
                }

                override fun onError(error: Exception) {
                    if (!continuation.isCompleted) {
                        continuation.resumeWithException(error)
                    }
                }
            })
            // As in every suspend form, the cancel handler is registered after enqueue, so it
            // always refers to this request's Future.
            continuation.invokeOnCancellation { future.cancel() }
        }
    }

}
