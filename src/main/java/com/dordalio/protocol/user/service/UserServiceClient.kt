/*
 * Exposes the user service's remote calls to Android code, each in two forms: a callback form that
 * returns a cancellable Future, and a suspend form that wraps the same request in a cancellable
 * coroutine. Every call builds a parameter map, a Gson TypeToken for the ITResponse it expects,
 * and a path string naming the remote method, then hands all three to the inherited enqueue.
 * Clients for an activity are cached per context in clientMap through with(FragmentActivity),
 * while with(Fragment) builds a new one on each call. The suspend forms turn failures into
 * ITResponse values instead of throwing, so callers must check code and msg.
 */
package com.dordalio.protocol.user.service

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
import com.dordalio.protocol.user.request.RequestGetThirdPartyAccountList
import com.dordalio.protocol.user.request.RequestUserFamilyInfo
import com.dordalio.protocol.user.request.RequestUserNeedBindPhone
import com.dordalio.protocol.user.request.RequestUsers
import com.dordalio.protocol.user.response.ResponseGetThirdPartyAccountList
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo
import com.dordalio.protocol.user.response.ResponseUserHomePageInfo
import com.dordalio.protocol.user.response.ResponseUserNeedBindPhone
import com.dordalio.protocol.user.response.ResponseUsers

import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 服务：UserService
 * 描述：用户服务
 */
class UserServiceClient(fragmentManager: FragmentManager? = null): ITClient(fragmentManager), UserService {

  companion object {
    /**
     * Returns the one client cached for this context, creating it on first use; the
     * fragmentManager is used only at creation, so later calls with the same context get the
     * client bound to the first manager passed.
     */
    private fun getInstance(context: Context?, fragmentManager: FragmentManager): UserServiceClient {
      // The unlocked check lets the common, already-cached case skip the lock.
      if (clientMap[context] == null) {
        synchronized(UserServiceClient::class.java) {
          // Checked again under the lock because two threads can both pass the outer check;
          // without this, the second would overwrite the first thread's client, and that caller
          // would then hold a client that is no longer cached.
          if (clientMap[context] == null)
            clientMap[context] = UserServiceClient(fragmentManager)
        }
      }
      // The cast is needed because the map's value type is not UserServiceClient itself; the entry
      // was set above, so it is present here.
      return clientMap[context] as UserServiceClient
    }

    @JvmStatic
    public fun with(fragmentActivity: FragmentActivity): UserServiceClient {
      // The activity is both the cache key and the owner of the manager, so repeat calls from one
      // activity share a client.
      return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
    }

    @JvmStatic
    public fun with(fragment: Fragment): UserServiceClient {
      // Not cached: the map's key, the context, is shared with the host activity, so each
      // call gets its own client bound to this fragment's child manager.
      return UserServiceClient(fragment.childFragmentManager)
    }
  }

  /**
   * Callback form: the returned Future lets the caller cancel, and results or errors go straight
   * to the caller's callback.
   */
  override fun getThirdPartyAccountList(request: RequestGetThirdPartyAccountList, callback: MethodCallback<ITResponse<ResponseGetThirdPartyAccountList>>): Future {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    // The anonymous TypeToken subclass keeps the full generic type at runtime, so the reply can be
    // parsed into ITResponse<ResponseGetThirdPartyAccountList> rather than a raw map.
    val type = object : TypeToken<ITResponse<ResponseGetThirdPartyAccountList>>() {}.type
    // The path is the service's qualified name plus "/" and the method name; it must match the
    // remote method exactly. The cast to MethodCallback<Any> is unchecked and matches enqueue's
    // parameter type.
    return enqueue(Requester("com.dordalio.protocol.user.service.UserService/getThirdPartyAccountList", params, type), callback as MethodCallback<Any>)
  }

  /**
   * Suspend form: it never throws for a failed call and always resumes with a response, either the
   * server's or one built from the error.
   */
  override suspend fun getThirdPartyAccountList(request: RequestGetThirdPartyAccountList): ITResponse<ResponseGetThirdPartyAccountList> = suspendCancellableCoroutine {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseGetThirdPartyAccountList>>() {}.type
    val future = enqueue(Requester("com.dordalio.protocol.user.service.UserService/getThirdPartyAccountList", params, type), object : MethodCallback<ITResponse<ResponseGetThirdPartyAccountList>> {
      override fun onError(e: Exception) {
        // Errors are delivered as a response carrying the error code and message
        val response = ITResponse<ResponseGetThirdPartyAccountList>()
        // Example: an ITException carrying code 401 gives code 401, while any other exception,
        // such as an IOException, gives -1; msg is the exception's message and may be null.
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        // Skips resuming once the coroutine is cancelled or already resumed; resuming a completed
        // continuation twice would throw.
        if (it.isActive) {
          it.resume(response)
        }
      }

      override fun onSuccess(result: ITResponse<ResponseGetThirdPartyAccountList>) {
        if (it.isActive) {
          it.resume(result)
        }
      }
    } as MethodCallback<Any>)
    // Cancelling the coroutine cancels the queued request as well, so no request outlives its
    // caller.
    it.invokeOnCancellation { future.cancel() }
  }

  /**
   * Takes no request object, so it sends an empty parameter map.
   */
  override fun getUserHomePageInfo(callback: MethodCallback<ITResponse<ResponseUserHomePageInfo>>): Future {
    val params = mutableMapOf<String, Any>()
    val type = object : TypeToken<ITResponse<ResponseUserHomePageInfo>>() {}.type
    return enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUserHomePageInfo", params, type), callback as MethodCallback<Any>)
  }

  /**
   * Same pattern as getThirdPartyAccountList's suspend form, but with an empty parameter map.
   */
  override suspend fun getUserHomePageInfo(): ITResponse<ResponseUserHomePageInfo> = suspendCancellableCoroutine {
    val params = mutableMapOf<String, Any>()
    val type = object : TypeToken<ITResponse<ResponseUserHomePageInfo>>() {}.type
    val future = enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUserHomePageInfo", params, type), object : MethodCallback<ITResponse<ResponseUserHomePageInfo>> {
      override fun onError(e: Exception) {
        val response = ITResponse<ResponseUserHomePageInfo>()
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        if (it.isActive) {
          it.resume(response)
        }
      }

      override fun onSuccess(result: ITResponse<ResponseUserHomePageInfo>) {
        if (it.isActive) {
          it.resume(result)
        }
      }
    } as MethodCallback<Any>)
    it.invokeOnCancellation { future.cancel() }
  }

  /**
   * The request goes under the "request" key, the same key every call with an argument uses.
   */
  override fun getUserNeedBindPhone(request: RequestUserNeedBindPhone, callback: MethodCallback<ITResponse<ResponseUserNeedBindPhone>>): Future {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUserNeedBindPhone>>() {}.type
    return enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUserNeedBindPhone", params, type), callback as MethodCallback<Any>)
  }

  /**
   * Errors resume with code -1 unless they are ITExceptions, as in the other suspend forms.
   */
  override suspend fun getUserNeedBindPhone(request: RequestUserNeedBindPhone): ITResponse<ResponseUserNeedBindPhone> = suspendCancellableCoroutine {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUserNeedBindPhone>>() {}.type
    val future = enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUserNeedBindPhone", params, type), object : MethodCallback<ITResponse<ResponseUserNeedBindPhone>> {
      override fun onError(e: Exception) {
        val response = ITResponse<ResponseUserNeedBindPhone>()
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        if (it.isActive) {
          it.resume(response)
        }
      }

      override fun onSuccess(result: ITResponse<ResponseUserNeedBindPhone>) {
        if (it.isActive) {
          it.resume(result)
        }
      }
    } as MethodCallback<Any>)
    it.invokeOnCancellation { future.cancel() }
  }

  /**
   * Same callback pattern as the methods above, for the getUsers path.
   */
  override fun getUsers(request: RequestUsers, callback: MethodCallback<ITResponse<ResponseUsers>>): Future {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUsers>>() {}.type
    return enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUsers", params, type), callback as MethodCallback<Any>)
  }

  /**
   * Suspend version of getUsers; cancellation is passed to the Future through invokeOnCancellation
   * below.
   */
  override suspend fun getUsers(request: RequestUsers): ITResponse<ResponseUsers> = suspendCancellableCoroutine {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUsers>>() {}.type
    val future = enqueue(Requester("com.dordalio.protocol.user.service.UserService/getUsers", params, type), object : MethodCallback<ITResponse<ResponseUsers>> {
      override fun onError(e: Exception) {
        val response = ITResponse<ResponseUsers>()
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        if (it.isActive) {
          it.resume(response)
        }
      }

      override fun onSuccess(result: ITResponse<ResponseUsers>) {
        if (it.isActive) {
          it.resume(result)
        }
      }
    } as MethodCallback<Any>)
    // Registered after enqueue, so it covers only cancellation that happens once the request is
    // queued.
    it.invokeOnCancellation { future.cancel() }
  }

  /**
   * The lowercase "user" in this name also appears in the path string, and the remote side matches
   * on that string.
   */
  override fun getuserFamilyInfo(request: RequestUserFamilyInfo, callback: MethodCallback<ITResponse<ResponseUserFamilyInfo>>): Future {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUserFamilyInfo>>() {}.type
    return enqueue(Requester("com.dordalio.protocol.user.service.UserService/getuserFamilyInfo", params, type), callback as MethodCallback<Any>)
  }

  /**
   * Suspend version of getuserFamilyInfo; a failure arrives as a response with a non-success code,
   * not as an exception.
   */
  override suspend fun getuserFamilyInfo(request: RequestUserFamilyInfo): ITResponse<ResponseUserFamilyInfo> = suspendCancellableCoroutine {
    val params = mutableMapOf<String, Any>()
    params["request"] = request
    val type = object : TypeToken<ITResponse<ResponseUserFamilyInfo>>() {}.type
    val future = enqueue(Requester("com.dordalio.protocol.user.service.UserService/getuserFamilyInfo", params, type), object : MethodCallback<ITResponse<ResponseUserFamilyInfo>> {
      override fun onError(e: Exception) {
        val response = ITResponse<ResponseUserFamilyInfo>()
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        if (it.isActive) {
          it.resume(response)
        }
      }

      override fun onSuccess(result: ITResponse<ResponseUserFamilyInfo>) {
        if (it.isActive) {
          it.resume(result)
        }
      }
    } as MethodCallback<Any>)
    // Ties the coroutine's cancellation to the request's Future, as in each suspend form above.
    it.invokeOnCancellation { future.cancel() }
  }

}
