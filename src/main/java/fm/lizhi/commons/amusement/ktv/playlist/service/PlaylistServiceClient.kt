/*
 * Calls a remote playlist service over ITClient, with each operation in two forms. The callback
 * form puts the request into a one-entry parameter map under "request", builds a TypeToken for the
 * ITResponse of that operation, and enqueues a Requester naming the service path, returning a
 * Future. The suspend form calls the callback form inside suspendCancellableCoroutine. It resumes
 * with either the server's ITResponse or a synthesized one that holds the error code and message,
 * and cancelling the coroutine cancels the Future. Activity-scoped instances are cached per
 * context in ITClient.clientMap, while fragment-scoped ones are created on each call.
 */
package fm.lizhi.commons.amusement.ktv.playlist.service

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester

import fm.lizhi.commons.amusement.ktv.playlist.request.BatchAddSongToPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.CheckSongInUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetRoomPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetRoomPlaylistUsersRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSongsFromSystemPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSongsFromUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSystemPlaylistCategoryRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetUserPlaylistCategoryRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.RemoveSongFromPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.SortUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.response.BatchAddSongToPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.CheckSongInUserPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetRoomPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetRoomPlaylistUsersResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSongsFromSystemPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSongsFromUserPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSystemPlaylistCategoryResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetUserPlaylistCategoryResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.RemoveSongFromPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.SortUserPlaylistResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The fragment manager is handed straight to the ITClient base and may be null. Every operation
 * below goes through the base class's enqueue, so the client has no request state of its own
 * beyond what ITClient holds.
 */
class PlaylistServiceClient(fragmentManager: FragmentManager?) : ITClient(fragmentManager), PlaylistService {

    /**
     * No-argument form for callers with no fragment scope; it passes a null manager to the primary
     * constructor.
     */
    constructor() : this(null)

    /**
     * 添加歌曲到歌单
     */
    override fun batchAddSongToPlaylist(request: BatchAddSongToPlaylistRequest, callback: MethodCallback<ITResponse<BatchAddSongToPlaylistResponse>>): Future {
        // Only the single key "request" is ever stored, so the order kept by LinkedHashMap matters
        // only if more parameters are added. Any new key would presumably need to match a
        // parameter name on the remote side.
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        // An anonymous TypeToken subclass keeps the full generic type
        // ITResponse<BatchAddSongToPlaylistResponse> at runtime despite erasure, so the reply can
        // be parsed into the typed payload rather than a raw map.
        val type = object : TypeToken<ITResponse<BatchAddSongToPlaylistResponse>>() {}.type
        // The path is the fully qualified service interface name, a slash, then the method name.
        // Changing either half changes which remote method is called. The returned Future is the
        // only handle for cancelling the request.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/batchAddSongToPlaylist", params, type), callback)
    }

    /**
     * 添加歌曲到歌单
     */
    override suspend fun batchAddSongToPlaylist(request: BatchAddSongToPlaylistRequest): ITResponse<BatchAddSongToPlaylistResponse> = suspendCancellableCoroutine<ITResponse<BatchAddSongToPlaylistResponse>> { continuation ->
        var future: Future? = null
        // The callback form enqueues the request and returns its Future synchronously. The Future
        // is therefore stored before the cancellation handler below is registered.
        future = batchAddSongToPlaylist(request, object : MethodCallback<ITResponse<BatchAddSongToPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<BatchAddSongToPlaylistResponse>) {
                // The isActive guard stops a reply that arrives after the coroutine was cancelled
                // from resuming it again.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            // Errors are not thrown to the suspended caller. They are converted into an ordinary
            // response, so callers must check the code of every result instead of catching
            // exceptions.
            override fun onError(e: Exception) {
                val result = ITResponse<BatchAddSongToPlaylistResponse>()
                // An ITException keeps its own code, and any other exception becomes -1. For
                // example, an IOException with message "timeout" yields code -1 and msg "timeout".
                // A message-less exception leaves msg null.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // The handler is registered only after the request is enqueued, so the non-null assertion
        // holds. If the coroutine is already cancelled at this point, coroutines run the handler
        // at once, which still cancels the request.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 查询歌曲是否在 个人歌单 中
     */
    override fun checkSongInUserPlaylist(request: CheckSongInUserPlaylistRequest, callback: MethodCallback<ITResponse<CheckSongInUserPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<CheckSongInUserPlaylistResponse>>() {}.type
        // Same path layout as the other operations: service interface name, slash, and
        // checkSongInUserPlaylist.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/checkSongInUserPlaylist", params, type), callback)
    }

    /**
     * 查询歌曲是否在 个人歌单 中
     */
    override suspend fun checkSongInUserPlaylist(request: CheckSongInUserPlaylistRequest): ITResponse<CheckSongInUserPlaylistResponse> = suspendCancellableCoroutine<ITResponse<CheckSongInUserPlaylistResponse>> { continuation ->
        var future: Future? = null
        // Same bridge as the batch add wrapper: the callback form is invoked first and its Future
        // is kept for cancellation.
        future = checkSongInUserPlaylist(request, object : MethodCallback<ITResponse<CheckSongInUserPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<CheckSongInUserPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<CheckSongInUserPlaylistResponse>()
                // Non-ITException failures map to -1 here as well, so -1 cannot tell local
                // failures apart from a server that itself returns -1.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancelling the caller's coroutine cancels this lookup's Future.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取房间歌单歌曲列表
     */
    override fun getRoomPlaylist(request: GetRoomPlaylistRequest, callback: MethodCallback<ITResponse<GetRoomPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetRoomPlaylistResponse>>() {}.type
        // Requests the room playlist's songs. The result type comes from the TypeToken built just
        // above, not from the path.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getRoomPlaylist", params, type), callback)
    }

    /**
     * 获取房间歌单歌曲列表
     */
    override suspend fun getRoomPlaylist(request: GetRoomPlaylistRequest): ITResponse<GetRoomPlaylistResponse> = suspendCancellableCoroutine<ITResponse<GetRoomPlaylistResponse>> { continuation ->
        var future: Future? = null
        // Each suspend call enqueues exactly one request through getRoomPlaylist, and its Future
        // is tied to this continuation only.
        future = getRoomPlaylist(request, object : MethodCallback<ITResponse<GetRoomPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<GetRoomPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetRoomPlaylistResponse>()
                // The failure is reported as a GetRoomPlaylistResponse-typed ITResponse, which is
                // created without any payload being set.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取房间歌单歌手列表
     */
    override fun getRoomPlaylistUsers(request: GetRoomPlaylistUsersRequest, callback: MethodCallback<ITResponse<GetRoomPlaylistUsersResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetRoomPlaylistUsersResponse>>() {}.type
        // Routes to getRoomPlaylistUsers; the request object is sent unchanged under the "request"
        // key.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getRoomPlaylistUsers", params, type), callback)
    }

    /**
     * 获取房间歌单歌手列表
     */
    override suspend fun getRoomPlaylistUsers(request: GetRoomPlaylistUsersRequest): ITResponse<GetRoomPlaylistUsersResponse> = suspendCancellableCoroutine<ITResponse<GetRoomPlaylistUsersResponse>> { continuation ->
        var future: Future? = null
        // Resumes at most once, with either the server reply or the synthesized error response.
        future = getRoomPlaylistUsers(request, object : MethodCallback<ITResponse<GetRoomPlaylistUsersResponse>> {
            override fun onSuccess(result: ITResponse<GetRoomPlaylistUsersResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetRoomPlaylistUsersResponse>()
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancels the room-users request when the awaiting coroutine is cancelled.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取系统歌单歌曲列表
     */
    override fun getSongsFromSystemPlaylist(request: GetSongsFromSystemPlaylistRequest, callback: MethodCallback<ITResponse<GetSongsFromSystemPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetSongsFromSystemPlaylistResponse>>() {}.type
        // Calls getSongsFromSystemPlaylist; paging or filtering, if any, travels inside the
        // request object, since this method adds nothing else to params.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getSongsFromSystemPlaylist", params, type), callback)
    }

    /**
     * 获取系统歌单歌曲列表
     */
    override suspend fun getSongsFromSystemPlaylist(request: GetSongsFromSystemPlaylistRequest): ITResponse<GetSongsFromSystemPlaylistResponse> = suspendCancellableCoroutine<ITResponse<GetSongsFromSystemPlaylistResponse>> { continuation ->
        var future: Future? = null
        // Wraps the system playlist song query the same way as the other suspend forms.
        future = getSongsFromSystemPlaylist(request, object : MethodCallback<ITResponse<GetSongsFromSystemPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<GetSongsFromSystemPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetSongsFromSystemPlaylistResponse>()
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // The assertion relies on the assignment above finishing before cancellation can be
        // observed here.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取个人歌单歌曲列表
     */
    override fun getSongsFromUserPlaylist(request: GetSongsFromUserPlaylistRequest, callback: MethodCallback<ITResponse<GetSongsFromUserPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetSongsFromUserPlaylistResponse>>() {}.type
        // Calls getSongsFromUserPlaylist with the caller's request object as the only parameter.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getSongsFromUserPlaylist", params, type), callback)
    }

    /**
     * 获取个人歌单歌曲列表
     */
    override suspend fun getSongsFromUserPlaylist(request: GetSongsFromUserPlaylistRequest): ITResponse<GetSongsFromUserPlaylistResponse> = suspendCancellableCoroutine<ITResponse<GetSongsFromUserPlaylistResponse>> { continuation ->
        var future: Future? = null
        // Suspends until the user playlist song list arrives or fails.
        future = getSongsFromUserPlaylist(request, object : MethodCallback<ITResponse<GetSongsFromUserPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<GetSongsFromUserPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetSongsFromUserPlaylistResponse>()
                // Same error mapping: the ITException code, or -1 for anything else.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancelling stops the user playlist song request.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取系统歌单分类列表
     */
    override fun getSystemPlaylistCategory(request: GetSystemPlaylistCategoryRequest, callback: MethodCallback<ITResponse<GetSystemPlaylistCategoryResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetSystemPlaylistCategoryResponse>>() {}.type
        // Calls getSystemPlaylistCategory for the system playlist categories.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getSystemPlaylistCategory", params, type), callback)
    }

    /**
     * 获取系统歌单分类列表
     */
    override suspend fun getSystemPlaylistCategory(request: GetSystemPlaylistCategoryRequest): ITResponse<GetSystemPlaylistCategoryResponse> = suspendCancellableCoroutine<ITResponse<GetSystemPlaylistCategoryResponse>> { continuation ->
        var future: Future? = null
        // The suspend form shares the enqueue with the callback form, so both produce the same
        // remote request.
        future = getSystemPlaylistCategory(request, object : MethodCallback<ITResponse<GetSystemPlaylistCategoryResponse>> {
            override fun onSuccess(result: ITResponse<GetSystemPlaylistCategoryResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetSystemPlaylistCategoryResponse>()
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Ties cancellation of the category query to its Future.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 获取个人歌单分类
     */
    override fun getUserPlaylistCategory(request: GetUserPlaylistCategoryRequest, callback: MethodCallback<ITResponse<GetUserPlaylistCategoryResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<GetUserPlaylistCategoryResponse>>() {}.type
        // Calls getUserPlaylistCategory for the user's own playlist categories.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/getUserPlaylistCategory", params, type), callback)
    }

    /**
     * 获取个人歌单分类
     */
    override suspend fun getUserPlaylistCategory(request: GetUserPlaylistCategoryRequest): ITResponse<GetUserPlaylistCategoryResponse> = suspendCancellableCoroutine<ITResponse<GetUserPlaylistCategoryResponse>> { continuation ->
        var future: Future? = null
        // Resumes with the category response or with a synthesized error response.
        future = getUserPlaylistCategory(request, object : MethodCallback<ITResponse<GetUserPlaylistCategoryResponse>> {
            override fun onSuccess(result: ITResponse<GetUserPlaylistCategoryResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<GetUserPlaylistCategoryResponse>()
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancelling the coroutine cancels the user category request.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 从歌单中删除歌曲
     */
    override fun removeSongFromPlaylist(request: RemoveSongFromPlaylistRequest, callback: MethodCallback<ITResponse<RemoveSongFromPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<RemoveSongFromPlaylistResponse>>() {}.type
        // Calls removeSongFromPlaylist. Cancelling the Future drops the local reply, but the shown
        // code cannot tell whether the removal still took effect remotely.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/removeSongFromPlaylist", params, type), callback)
    }

    /**
     * 从歌单中删除歌曲
     */
    override suspend fun removeSongFromPlaylist(request: RemoveSongFromPlaylistRequest): ITResponse<RemoveSongFromPlaylistResponse> = suspendCancellableCoroutine<ITResponse<RemoveSongFromPlaylistResponse>> { continuation ->
        var future: Future? = null
        // The removal result is delivered through the same guarded resume used by every suspend
        // form here.
        future = removeSongFromPlaylist(request, object : MethodCallback<ITResponse<RemoveSongFromPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<RemoveSongFromPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<RemoveSongFromPlaylistResponse>()
                // A failed removal arrives as a response whose code comes from the ITException, or
                // -1 otherwise.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancels the removal request along with the coroutine.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * 调整个人歌单中歌曲的位置
     */
    override fun sortUserPlaylist(request: SortUserPlaylistRequest, callback: MethodCallback<ITResponse<SortUserPlaylistResponse>>): Future {
        val params = LinkedHashMap<String, Any>()
        params["request"] = request
        val type = object : TypeToken<ITResponse<SortUserPlaylistResponse>>() {}.type
        // Calls sortUserPlaylist, which reorders songs in the user's playlist as described by the
        // request object.
        return this.enqueue(Requester("fm.lizhi.commons.amusement.ktv.playlist.service.PlaylistService/sortUserPlaylist", params, type), callback)
    }

    /**
     * 调整个人歌单中歌曲的位置
     */
    override suspend fun sortUserPlaylist(request: SortUserPlaylistRequest): ITResponse<SortUserPlaylistResponse> = suspendCancellableCoroutine<ITResponse<SortUserPlaylistResponse>> { continuation ->
        var future: Future? = null
        // The last wrapper in the class; it follows the same enqueue, resume-once and cancel
        // pattern as the others.
        future = sortUserPlaylist(request, object : MethodCallback<ITResponse<SortUserPlaylistResponse>> {
            override fun onSuccess(result: ITResponse<SortUserPlaylistResponse>) {
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }

            override fun onError(e: Exception) {
                val result = ITResponse<SortUserPlaylistResponse>()
                // The sort failure code comes from the ITException, or -1 for any other exception.
                result.code = if (e is ITException) e.code else -1
                result.msg = e.message
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        })
        // Cancelling the coroutine cancels the sort request's Future.
        continuation.invokeOnCancellation { future!!.cancel() }
    }

    /**
     * Factory methods for obtaining clients; the constructors stay public as well.
     */
    companion object {
        /**
         * Returns the cached client for the given context, creating it on first use. A later call
         * with the same context gets the first instance, along with the fragment manager it was
         * built with.
         */
        private fun getInstance(context: Context?, fragmentManager: FragmentManager?): PlaylistServiceClient {
            // The first check skips the lock when an entry already exists, which is the common
            // path after the first call.
            if (ITClient.clientMap.get(context) == null) {
                // Locking on the class object makes two threads that both see no entry wait on
                // each other, so only one of them creates the client.
                synchronized(PlaylistServiceClient::class.java) {
                    // The second check, inside the lock, stops the thread that waited from
                    // replacing the client the first thread just stored.
                    if (ITClient.clientMap.get(context) == null) {
                        ITClient.clientMap.put(context, PlaylistServiceClient(fragmentManager))
                    }
                }
            }
            // Reads the map again rather than keeping the new instance in a local, so racing
            // callers all return the one entry that ended up stored.
            return ITClient.clientMap.get(context) as PlaylistServiceClient
        }

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): PlaylistServiceClient {
            // The activity is both the cache key and the owner of the fragment manager, so every
            // call for one activity returns the same client.
            return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
        }

        @JvmStatic
        fun with(fragment: Fragment): PlaylistServiceClient {
            // Not cached: the map's key, the context, is shared with the host activity, so each
            // call gets its own client bound to this fragment's child manager.
            return PlaylistServiceClient(fragment.childFragmentManager)
        }
    }
}
