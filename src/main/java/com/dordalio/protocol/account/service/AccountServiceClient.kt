/*
 * Sends the account service's thirteen remote calls, each offered both as a callback method and as
 * a suspend method. Every method builds a Requester from three parts: a path made of the interface
 * name, a slash and the method name; a parameter map whose only key is "request"; and a Gson
 * TypeToken that keeps the generic ITResponse<T> type for decoding. It then hands the Requester to
 * the inherited enqueue. The callback forms return enqueue's result unchanged, while the suspend
 * forms wrap the same enqueue in a cancellable coroutine and cancel the returned call if the
 * coroutine is cancelled. Clients come from the companion's with(...): each activity has one
 * cached client, and each fragment call builds a new one.
 */
package com.dordalio.protocol.account.service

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
import com.dordalio.protocol.account.request.RequestCheckChangeAccountData
import com.dordalio.protocol.account.request.RequestCheckCurrentUserAuthCode
import com.dordalio.protocol.account.request.RequestGetAccountChangeInfo
import com.dordalio.protocol.account.request.RequestGetAssestBalance
import com.dordalio.protocol.account.request.RequestGetPlaylist
import com.dordalio.protocol.account.request.RequestGetUserHonorInfo
import com.dordalio.protocol.account.request.RequestGetUserMuiscWork
import com.dordalio.protocol.account.request.RequestGetUserMusicWorkList
import com.dordalio.protocol.account.request.RequestOperationThirdAccountBind
import com.dordalio.protocol.account.request.RequestRechangeBindPhone
import com.dordalio.protocol.account.request.RequestSaveUserNoteName
import com.dordalio.protocol.account.request.RequestUpdatePlaylist
import com.dordalio.protocol.account.request.RequestUserNoteNameList
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode
import com.dordalio.protocol.account.response.ResponseGetAccountChangeInfo
import com.dordalio.protocol.account.response.ResponseGetAssestBalance
import com.dordalio.protocol.account.response.ResponseGetPlaylist
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo
import com.dordalio.protocol.account.response.ResponseGetUserMuiscWork
import com.dordalio.protocol.account.response.ResponseGetUserMusicWorkList
import com.dordalio.protocol.account.response.ResponseOperationThirdAccountBind
import com.dordalio.protocol.account.response.ResponseRechangeBindPhone
import com.dordalio.protocol.account.response.ResponseSaveUserNoteName
import com.dordalio.protocol.account.response.ResponseUpdatePlaylist
import com.dordalio.protocol.account.response.ResponseUserNoteNameList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 用户模块
 */
@Suppress("UNCHECKED_CAST")
class AccountServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), AccountService {

    /**
     * Factory entry points; the constructor stays public, so the companion does not force callers
     * to reuse the cached instances.
     */
    companion object {
        /**
         * Builds or fetches the client cached in clientMap under the given context, using
         * double-checked locking, and is called only by with(FragmentActivity).
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): AccountServiceClient {
            // An unlocked first read, so the common case, where the entry already exists, takes no
            // lock.
            if (clientMap[context] == null) {
                // Locks on the class object, so every thread that builds an entry contends on the
                // same monitor, whatever the context.
                synchronized(AccountServiceClient::class.java) {
                    // Re-checks under the lock: if two threads with the same activity both saw
                    // null, the first one creates the client and the second finds it here and
                    // skips creating a second one.
                    if (clientMap[context] == null) {
                        // The FragmentManager is taken only when the entry is first created. Later
                        // calls with the same context get the existing client and their own
                        // manager is ignored.
                        clientMap[context] =
                            AccountServiceClient(fragmentManager)
                    }
                }
            }

            // Reads the entry back instead of keeping a local reference; the cast throws
            // ClassCastException if the value under this context is not an AccountServiceClient.
            return clientMap[context] as AccountServiceClient
        }

        /**
         * JvmStatic lets Java callers write AccountServiceClient.with(fragment) without going
         * through Companion; childFragmentManager throws IllegalStateException if the fragment is
         * not yet attached to a host.
         */
        @JvmStatic
        fun with(fragment: Fragment): AccountServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return AccountServiceClient(fragment.childFragmentManager)
        }

        /**
         * Same static exposure for the activity overload, which is the only path here that goes
         * through the cache.
         */
        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): AccountServiceClient {
            // Passing the Activity as the key means a later call with this Activity returns this
            // same client, bound to the support FragmentManager.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }
    }

    /**
     * 更换账号认证接口
     */
    override fun checkChangeAccountData(
        request: RequestCheckChangeAccountData,
        callback: MethodCallback<ITResponse<ResponseCheckChangeAccountData>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/checkChangeAccountData",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseCheckChangeAccountData>>() {}.type
        ),
        callback
    )

    /**
     * 当前用户认证
     */
    override fun checkCurrentUserAuthCode(
        request: RequestCheckCurrentUserAuthCode,
        callback: MethodCallback<ITResponse<ResponseCheckCurrentUserAuthCode>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/checkCurrentUserAuthCode",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseCheckCurrentUserAuthCode>>() {}.type
        ),
        callback
    )

    /**
     * 获取账号变更信息接口
     */
    override fun getAccountChangeInfo(
        request: RequestGetAccountChangeInfo,
        callback: MethodCallback<ITResponse<ResponseGetAccountChangeInfo>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getAccountChangeInfo",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetAccountChangeInfo>>() {}.type
        ),
        callback
    )

    /**
     * 查询用户余额
     */
    override fun getAssestBalance(
        request: RequestGetAssestBalance,
        callback: MethodCallback<ITResponse<ResponseGetAssestBalance>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getAssestBalance",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetAssestBalance>>() {}.type
        ),
        callback
    )

    /**
     * 获取播放列表数据
     */
    override fun getPlaylist(
        request: RequestGetPlaylist,
        callback: MethodCallback<ITResponse<ResponseGetPlaylist>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getPlaylist",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetPlaylist>>() {}.type
        ),
        callback
    )

    /**
     * 获取用户头衔及徽章信息
     */
    override fun getUserHonorInfo(
        request: RequestGetUserHonorInfo,
        callback: MethodCallback<ITResponse<ResponseGetUserHonorInfo>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getUserHonorInfo",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetUserHonorInfo>>() {}.type
        ),
        callback
    )

    /**
     * 获取用户音乐作品
     */
    override fun getUserMuiscWork(
        request: RequestGetUserMuiscWork,
        callback: MethodCallback<ITResponse<ResponseGetUserMuiscWork>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getUserMuiscWork",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetUserMuiscWork>>() {}.type
        ),
        callback
    )

    /**
     * 用户音乐作品管理列表
     */
    override fun getUserMusicWorkList(
        request: RequestGetUserMusicWorkList,
        callback: MethodCallback<ITResponse<ResponseGetUserMusicWorkList>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/getUserMusicWorkList",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseGetUserMusicWorkList>>() {}.type
        ),
        callback
    )

    /**
     * 第三方账号绑定解绑操作接口
     */
    override fun operationThirdAccountBind(
        request: RequestOperationThirdAccountBind,
        callback: MethodCallback<ITResponse<ResponseOperationThirdAccountBind>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/operationThirdAccountBind",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseOperationThirdAccountBind>>() {}.type
        ),
        callback
    )

    /**
     * 解除绑定或重新绑定手机号
     */
    override fun rechangeBindPhone(
        request: RequestRechangeBindPhone,
        callback: MethodCallback<ITResponse<ResponseRechangeBindPhone>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/rechangeBindPhone",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseRechangeBindPhone>>() {}.type
        ),
        callback
    )

    /**
     * 保存备注名称到云端
     */
    override fun saveUserNoteName(
        request: RequestSaveUserNoteName,
        callback: MethodCallback<ITResponse<ResponseSaveUserNoteName>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/saveUserNoteName",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseSaveUserNoteName>>() {}.type
        ),
        callback
    )

    /**
     * 更新操作保存播放列表数据
     */
    override fun updatePlaylist(
        request: RequestUpdatePlaylist,
        callback: MethodCallback<ITResponse<ResponseUpdatePlaylist>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/updatePlaylist",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseUpdatePlaylist>>() {}.type
        ),
        callback
    )

    /**
     * 获取用户备注名称列表
     */
    override fun userNoteNameList(
        request: RequestUserNoteNameList,
        callback: MethodCallback<ITResponse<ResponseUserNoteNameList>>
    ) = enqueue(
        Requester(
            "com.dordalio.protocol.account.service.AccountService/userNoteNameList",
            mutableMapOf<String, Any>("request" to request),
            object : TypeToken<ITResponse<ResponseUserNoteNameList>>() {}.type
        ),
        callback
    )

    /**
     * 更换账号认证接口
     */
    override suspend fun checkChangeAccountData(request: RequestCheckChangeAccountData): ITResponse<ResponseCheckChangeAccountData> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/checkChangeAccountData",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseCheckChangeAccountData>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseCheckChangeAccountData>> {
                    // Receives the decoded ITResponse whose type was fixed by the TypeToken above;
                    // the callback must call exactly one of onSuccess or onError, once, because a
                    // second resume of the same continuation throws IllegalStateException.
                    override fun onSuccess(result: ITResponse<ResponseCheckChangeAccountData>) {
                        // The whole ITResponse wrapper becomes the suspend function's return
                        // value, not its inner payload, so the caller unwraps it.
                        continuation.resume(result)
                    }

                    // Any failure reported by enqueue's machinery arrives here as an Exception.
                    override fun onError(e: Exception) {
                        // Makes the suspended call throw e where it is awaited, so coroutine
                        // callers handle failures with try/catch instead of an onError branch.
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Registered after enqueue so that the handler can capture call; if the coroutine was
            // already cancelled by this point, the handler runs at once.
            continuation.invokeOnCancellation {
                // Cancels the call that enqueue returned; the handler runs only on cancellation,
                // so a call that already completed normally is never cancelled here.
                call.cancel()
            }
        }

    /**
     * 当前用户认证
     */
    override suspend fun checkCurrentUserAuthCode(request: RequestCheckCurrentUserAuthCode): ITResponse<ResponseCheckCurrentUserAuthCode> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/checkCurrentUserAuthCode",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseCheckCurrentUserAuthCode>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseCheckCurrentUserAuthCode>> {
                    // If the coroutine was cancelled while the request was in flight, this
                    // callback may still fire later.
                    override fun onSuccess(result: ITResponse<ResponseCheckCurrentUserAuthCode>) {
                        // Resuming a continuation that is already cancelled is ignored, so a late
                        // success after cancellation is dropped and the caller sees
                        // CancellationException instead.
                        continuation.resume(result)
                    }

                    // An error that arrives after cancellation is likewise dropped by the
                    // continuation.
                    override fun onError(e: Exception) {
                        // The caller's coroutine resumes on its own dispatcher, not on the thread
                        // that ran this callback.
                        continuation.resumeWithException(e)
                    }
                }
            )

            // The cancellation handler may run on whichever thread cancels the coroutine, so it
            // should stay short and must not throw.
            continuation.invokeOnCancellation {
                // Cancelling here stops network work for a coroutine that no longer waits for the
                // account change result.
                call.cancel()
            }
        }

    /**
     * 获取账号变更信息接口
     */
    override suspend fun getAccountChangeInfo(request: RequestGetAccountChangeInfo): ITResponse<ResponseGetAccountChangeInfo> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getAccountChangeInfo",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetAccountChangeInfo>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetAccountChangeInfo>> {
                    // Same bridge as the other suspend forms; only the path and the TypeToken
                    // differ, and these two must name the same method and response type, or
                    // decoding targets the wrong class.
                    override fun onSuccess(result: ITResponse<ResponseGetAccountChangeInfo>) {
                        // Hands back the decoded account change info to the awaiting coroutine.
                        continuation.resume(result)
                    }

                    // Reached for failures of this request only; each call builds its own
                    // anonymous callback, so callbacks are not shared between requests.
                    override fun onError(e: Exception) {
                        // Propagates e unchanged; wrapping or mapping errors is left to the
                        // caller.
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Ties the lifetime of the request to the coroutine: cancelling the scope that awaits
            // the balance cancels the call.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 查询用户余额
     */
    override suspend fun getAssestBalance(request: RequestGetAssestBalance): ITResponse<ResponseGetAssestBalance> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getAssestBalance",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetAssestBalance>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetAssestBalance>> {
                    // The balance result arrives through the same MethodCallback type that the
                    // callback form takes from its caller.
                    override fun onSuccess(result: ITResponse<ResponseGetAssestBalance>) {
                        // The suspended getAssestBalance returns this value directly.
                        continuation.resume(result)
                    }

                    // Covers whatever enqueue reports as failure, since nothing here inspects the
                    // response before resuming.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Without this handler, a cancelled coroutine would stop waiting, but the request
            // itself would keep running.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 获取播放列表数据
     */
    override suspend fun getPlaylist(request: RequestGetPlaylist): ITResponse<ResponseGetPlaylist> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getPlaylist",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetPlaylist>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetPlaylist>> {
                    // Success carries the decoded playlist response for the path ending in
                    // getPlaylist.
                    override fun onSuccess(result: ITResponse<ResponseGetPlaylist>) {
                        // The first resume wins; the continuation accepts exactly one outcome.
                        continuation.resume(result)
                    }

                    // Error path for the playlist fetch.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Here call is the value enqueue returned, the same kind of value the callback form of
            // getPlaylist gives back to its caller.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 获取用户头衔及徽章信息
     */
    override suspend fun getUserHonorInfo(request: RequestGetUserHonorInfo): ITResponse<ResponseGetUserHonorInfo> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getUserHonorInfo",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetUserHonorInfo>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetUserHonorInfo>> {
                    // Delivers the honor info response once the request completes.
                    override fun onSuccess(result: ITResponse<ResponseGetUserHonorInfo>) {
                        continuation.resume(result)
                    }

                    // A failure here ends the suspension with an exception rather than a null
                    // result, since the return type is non-null.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Cancelling the awaiting coroutine cancels the honor info request as well.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 获取用户音乐作品
     */
    override suspend fun getUserMuiscWork(request: RequestGetUserMuiscWork): ITResponse<ResponseGetUserMuiscWork> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getUserMuiscWork",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetUserMuiscWork>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetUserMuiscWork>> {
                    // The path and the TypeToken keep the method's spelling getUserMuiscWork,
                    // which has to match the AccountService interface that this class implements.
                    override fun onSuccess(result: ITResponse<ResponseGetUserMuiscWork>) {
                        // Returns the single music work response to the caller.
                        continuation.resume(result)
                    }

                    // Error reported for the music work request.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Registering the handler inside the suspend block ensures that each invocation
            // cancels only its own call.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 用户音乐作品管理列表
     */
    override suspend fun getUserMusicWorkList(request: RequestGetUserMusicWorkList): ITResponse<ResponseGetUserMusicWorkList> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/getUserMusicWorkList",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseGetUserMusicWorkList>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseGetUserMusicWorkList>> {
                    // Receives the music work list response for this request.
                    override fun onSuccess(result: ITResponse<ResponseGetUserMusicWorkList>) {
                        // Resumes the caller with the list wrapper exactly as decoded.
                        continuation.resume(result)
                    }

                    // Failure of the list request ends the suspension with this exception.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // A coroutine that is cancelled while it waits on the list also cancels the underlying
            // request.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 第三方账号绑定解绑操作接口
     */
    override suspend fun operationThirdAccountBind(request: RequestOperationThirdAccountBind): ITResponse<ResponseOperationThirdAccountBind> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/operationThirdAccountBind",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseOperationThirdAccountBind>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseOperationThirdAccountBind>> {
                    // The bind or unbind response is returned to the caller unchanged; whether the
                    // operation succeeded is left to the caller to read.
                    override fun onSuccess(result: ITResponse<ResponseOperationThirdAccountBind>) {
                        continuation.resume(result)
                    }

                    // Errors from the bind operation are not retried here; one failure ends the
                    // call.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // If cancellation races with completion, either the result is delivered or the call is
            // cancelled, and the continuation keeps only one outcome.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 解除绑定或重新绑定手机号
     */
    override suspend fun rechangeBindPhone(request: RequestRechangeBindPhone): ITResponse<ResponseRechangeBindPhone> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/rechangeBindPhone",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseRechangeBindPhone>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseRechangeBindPhone>> {
                    // Phone rebind response delivered to the suspended caller.
                    override fun onSuccess(result: ITResponse<ResponseRechangeBindPhone>) {
                        continuation.resume(result)
                    }

                    // Failure of the phone rebind request.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Cancelling the caller cancels the call, but that cannot undo anything the server
            // already applied before the cancel arrived.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 保存备注名称到云端
     */
    override suspend fun saveUserNoteName(request: RequestSaveUserNoteName): ITResponse<ResponseSaveUserNoteName> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/saveUserNoteName",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseSaveUserNoteName>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseSaveUserNoteName>> {
                    // The result of saving the note name arrives here.
                    override fun onSuccess(result: ITResponse<ResponseSaveUserNoteName>) {
                        // The suspended saveUserNoteName resumes with the whole response.
                        continuation.resume(result)
                    }

                    // Failure of the save is raised as an exception in the caller.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Cancellation of the awaiting coroutine cancels the save request.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 更新操作保存播放列表数据
     */
    override suspend fun updatePlaylist(request: RequestUpdatePlaylist): ITResponse<ResponseUpdatePlaylist> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/updatePlaylist",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseUpdatePlaylist>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseUpdatePlaylist>> {
                    // The playlist update response arrives here.
                    override fun onSuccess(result: ITResponse<ResponseUpdatePlaylist>) {
                        // The caller's await of updatePlaylist completes with this value.
                        continuation.resume(result)
                    }

                    // Update failures are thrown at the suspension point.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // A cancelled awaiting coroutine cancels the update call; as with the other writes, a
            // request the server has already received may still take effect.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

    /**
     * 获取用户备注名称列表
     */
    override suspend fun userNoteNameList(request: RequestUserNoteNameList): ITResponse<ResponseUserNoteNameList> =
        suspendCancellableCoroutine { continuation ->
            val call = enqueue(
                Requester(
                    "com.dordalio.protocol.account.service.AccountService/userNoteNameList",
                    mutableMapOf<String, Any>("request" to request),
                    object : TypeToken<ITResponse<ResponseUserNoteNameList>>() {}.type
                ),
                object : MethodCallback<ITResponse<ResponseUserNoteNameList>> {
                    // The note name list response, decoded by means of the TypeToken for
                    // ResponseUserNoteNameList.
                    override fun onSuccess(result: ITResponse<ResponseUserNoteNameList>) {
                        // Returns the list wrapper to the awaiting coroutine.
                        continuation.resume(result)
                    }

                    // Failure of the note name list request.
                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            )

            // Like every suspend form here, this links coroutine cancellation to the call that
            // enqueue returned.
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }

}
