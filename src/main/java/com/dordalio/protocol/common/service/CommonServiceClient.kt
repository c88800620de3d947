/*
 * Exposes the common service's calls as client methods, each in two forms: one that takes a
 * MethodCallback and returns a Future, and a suspend form that wraps the same request in a
 * cancellable coroutine. Every method puts its request object into a one-entry map under the key
 * "request". It pairs that map with a "service/method" path string and a Gson TypeToken for the
 * expected ITResponse type, and passes all three to the inherited enqueue. Clients come from the
 * with factories: an activity's client is cached per context, while a fragment's is built fresh on
 * each call. In the suspend forms, a failure reported to onError becomes a returned response
 * instead of a thrown exception, so callers must check the response's code.
 */
package com.dordalio.protocol.common.service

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
import com.dordalio.protocol.common.request.RequestAccountSecurityMenu
import com.dordalio.protocol.common.request.RequestAppGrayDetection
import com.dordalio.protocol.common.request.RequestCommonUpload
import com.dordalio.protocol.common.request.RequestDelUploadField
import com.dordalio.protocol.common.request.RequestFeedbackPopTimes
import com.dordalio.protocol.common.request.RequestGetUserConsumeLimitInfo
import com.dordalio.protocol.common.request.RequestLaunchAppPopup
import com.dordalio.protocol.common.request.RequestLoginStatus
import com.dordalio.protocol.common.request.RequestMenuItemCheck
import com.dordalio.protocol.common.request.RequestOperateUserConsumeLimit
import com.dordalio.protocol.common.request.RequestRecommendMedia
import com.dordalio.protocol.common.request.RequestShowSendGiftNamed
import com.dordalio.protocol.common.request.RequestSocialTabInfo
import com.dordalio.protocol.common.request.RequestUserActionExposure
import com.dordalio.protocol.common.response.ResponseAccountSecurityMenu
import com.dordalio.protocol.common.response.ResponseAppGrayDetection
import com.dordalio.protocol.common.response.ResponseCommonUpload
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.common.response.ResponseFeedbackPopTimes
import com.dordalio.protocol.common.response.ResponseGetUserConsumeLimitInfo
import com.dordalio.protocol.common.response.ResponseLaunchAppPopup
import com.dordalio.protocol.common.response.ResponseLoginStatus
import com.dordalio.protocol.common.response.ResponseMenuItemCheck
import com.dordalio.protocol.common.response.ResponseOperateUserConsumeLimit
import com.dordalio.protocol.common.response.ResponseRecommendMedia
import com.dordalio.protocol.common.response.ResponseShowSendGiftNamed
import com.dordalio.protocol.common.response.ResponseSocialTabInfo
import com.dordalio.protocol.common.response.ResponseUserActionExposure

import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The FragmentManager, which may be null, is only passed on to the ITClient constructor; nothing
 * in this class reads it afterwards.
 */
class CommonServiceClient (fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),CommonService {

	companion object {
		@JvmStatic
		fun with(fragmentActivity: FragmentActivity): CommonServiceClient {
			// The activity is both the cache key and the source of the manager, so repeated calls
			// with the same activity return one instance built with its supportFragmentManager.
			return getInstance(fragmentActivity,fragmentActivity.supportFragmentManager)
		}

		@JvmStatic
		fun with(fragment: Fragment): CommonServiceClient {
			// Not cached: the map's key, the context, is shared with the host activity, so each
			// call gets its own client bound to this fragment's child manager.
			return CommonServiceClient(fragment.childFragmentManager)
		}

		// One cached client per context, created under a lock on the class
		private fun getInstance(context: Context?,fm:FragmentManager?): CommonServiceClient {
			// The first lookup runs without the lock, so the common case of an existing entry
			// costs no synchronization.
			if (clientMap[context] == null) {
				synchronized(CommonServiceClient::class.java) {
					// Checked again inside the lock because two threads may both have seen no
					// entry; only the first to take the lock creates the client, and the second
					// then finds it and skips creation.
					if (clientMap[context] == null) {
						// fm is used only here, at creation; a later call with the same context
						// but a different manager still gets the client built with the first one.
						clientMap[context] = CommonServiceClient(fm)
					}
				}
			}
			// Read after the lock is released, returning either the entry stored just above or one
			// stored by an earlier call.
			return clientMap[context] as CommonServiceClient
		}
	}

	/**
	 * Callback form: the caller keeps the returned Future, which is whatever enqueue gives back,
	 * and can use it to cancel the call while the callback is still pending.
	 */
	override fun appGrayDetection(request:RequestAppGrayDetection,callback:MethodCallback<ITResponse<ResponseAppGrayDetection>>):Future{
		val params = mutableMapOf<String,Any?>()
		// The key "request" is the only entry, so the call carries exactly one argument, the
		// request object as given.
		params["request"] = request
		// The anonymous TypeToken subclass keeps the full generic type
		// ITResponse<ResponseAppGrayDetection> at run time, which a plain class literal would lose
		// to erasure, so the reply can be read into the right response type.
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/appGrayDetection",
				params, object: TypeToken<ITResponse<ResponseAppGrayDetection>>(){}.type
			),callback
		)
	}

	/**
	 * Same shape as appGrayDetection: only the path suffix, the request type and the response type
	 * change, and these three must stay consistent with one another.
	 */
	override fun commonUpload(request:RequestCommonUpload,callback:MethodCallback<ITResponse<ResponseCommonUpload>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/commonUpload",
				params, object: TypeToken<ITResponse<ResponseCommonUpload>>(){}.type
			),callback
		)
	}

	/**
	 * The path suffix is a separate string literal, not derived from the method name, so renaming
	 * the method does not change what is requested; here both read delUploadFiled, and the
	 * response type is ResponseDelUploadFiel.
	 */
	override fun delUploadFiled(request:RequestDelUploadField,callback:MethodCallback<ITResponse<ResponseDelUploadFiel>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/delUploadFiled",
				params, object: TypeToken<ITResponse<ResponseDelUploadFiel>>(){}.type
			),callback
		)
	}

	/**
	 * A new params map is built on each call, so concurrent calls through the same cached client
	 * never share one.
	 */
	override fun menuItemCheck(request:RequestMenuItemCheck,callback:MethodCallback<ITResponse<ResponseMenuItemCheck>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/menuItemCheck",
				params, object: TypeToken<ITResponse<ResponseMenuItemCheck>>(){}.type
			),callback
		)
	}

	/**
	 * The request is not checked or copied here; the same object is placed in the map and handed
	 * to enqueue.
	 */
	override fun accountSecurityMenu(request:RequestAccountSecurityMenu,callback:MethodCallback<ITResponse<ResponseAccountSecurityMenu>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/accountSecurityMenu",
				params, object: TypeToken<ITResponse<ResponseAccountSecurityMenu>>(){}.type
			),callback
		)
	}

	/**
	 * The callback is passed through unchanged, so which thread runs onSuccess or onError is not
	 * decided in this method.
	 */
	override fun loginStatus(request:RequestLoginStatus,callback:MethodCallback<ITResponse<ResponseLoginStatus>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/loginStatus",
				params, object: TypeToken<ITResponse<ResponseLoginStatus>>(){}.type
			),callback
		)
	}

	/**
	 * Like the other callback forms, this does not wait for the reply; it returns as soon as
	 * enqueue hands back the Future.
	 */
	override fun operateUserConsumeLimit(request:RequestOperateUserConsumeLimit,callback:MethodCallback<ITResponse<ResponseOperateUserConsumeLimit>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/operateUserConsumeLimit",
				params, object: TypeToken<ITResponse<ResponseOperateUserConsumeLimit>>(){}.type
			),callback
		)
	}

	override fun userActionExposure(request:RequestUserActionExposure,callback:MethodCallback<ITResponse<ResponseUserActionExposure>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/userActionExposure",
				params, object: TypeToken<ITResponse<ResponseUserActionExposure>>(){}.type
			),callback
		)
	}

	override fun feedbackPopTimes(request:RequestFeedbackPopTimes,callback:MethodCallback<ITResponse<ResponseFeedbackPopTimes>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/feedbackPopTimes",
				params, object: TypeToken<ITResponse<ResponseFeedbackPopTimes>>(){}.type
			),callback
		)
	}

	/**
	 * The response type in the TypeToken must match the callback's type parameter, since the
	 * callback receives whatever was read with that type.
	 */
	override fun getUserConsumeLimitInfo(request:RequestGetUserConsumeLimitInfo,callback:MethodCallback<ITResponse<ResponseGetUserConsumeLimitInfo>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/getUserConsumeLimitInfo",
				params, object: TypeToken<ITResponse<ResponseGetUserConsumeLimitInfo>>(){}.type
			),callback
		)
	}

	override fun launchAppPopup(request:RequestLaunchAppPopup,callback:MethodCallback<ITResponse<ResponseLaunchAppPopup>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/launchAppPopup",
				params, object: TypeToken<ITResponse<ResponseLaunchAppPopup>>(){}.type
			),callback
		)
	}

	override fun recommendMedia(request:RequestRecommendMedia,callback:MethodCallback<ITResponse<ResponseRecommendMedia>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/recommendMedia",
				params, object: TypeToken<ITResponse<ResponseRecommendMedia>>(){}.type
			),callback
		)
	}

	override fun showSendGiftNamed(request:RequestShowSendGiftNamed,callback:MethodCallback<ITResponse<ResponseShowSendGiftNamed>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/showSendGiftNamed",
				params, object: TypeToken<ITResponse<ResponseShowSendGiftNamed>>(){}.type
			),callback
		)
	}

	/**
	 * Last callback form; every method above follows the same three steps: build the map, build
	 * the Requester, enqueue with the callback.
	 */
	override fun socialTabInfo(request:RequestSocialTabInfo,callback:MethodCallback<ITResponse<ResponseSocialTabInfo>>):Future{
		val params = mutableMapOf<String,Any?>()
		params["request"] = request
		return enqueue(
			Requester(
				"com.dordalio.protocol.common.service.CommonService/socialTabInfo",
				params, object: TypeToken<ITResponse<ResponseSocialTabInfo>>(){}.type
			),callback
		)
	}

	/**
	 * Suspend form: enqueues the same Requester as the callback form and suspends until a callback
	 * fires. Its result is always an ITResponse, because onError resumes normally. Cancelling the
	 * caller's coroutine throws CancellationException as usual and cancels the Future.
	 */
	override suspend fun appGrayDetection(request:RequestAppGrayDetection): ITResponse<ResponseAppGrayDetection> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			// Declared before enqueue so the cancellation handler can reach it.
			var future: Future? = null
			// If the coroutine is already cancelled when the handler below is registered, the
			// handler runs at once, and future is already set by then.
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/appGrayDetection",
					params, object: TypeToken<ITResponse<ResponseAppGrayDetection>>(){}.type
				),object:MethodCallback<ITResponse<ResponseAppGrayDetection>>{
					override fun onSuccess(result:ITResponse<ResponseAppGrayDetection>) {
						// resume on an already cancelled continuation does nothing, so a reply
						// that arrives after cancellation is dropped.
						continuation.resume(result)
					}
					// A failure resumes the coroutine with a response carrying its code and
					// message: an ITException keeps its code, any other exception is -1.
					override fun onError(e: Exception) {
						// For example, an ITException with code 500 and message "busy" gives a
						// response with code 500 and msg "busy". An IllegalStateException with
						// message "x" gives code -1 and msg "x". All other fields keep the values
						// of a newly constructed ITResponse.
						continuation.resume(ITResponse<ResponseAppGrayDetection>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			// Registered after enqueue so the handler cancels the Future of this very call;
			// cancelling the coroutine therefore asks that Future to stop the pending request.
			continuation.invokeOnCancellation {
				// The ?. covers future being null, which its declared type allows even though
				// enqueue has returned by the time this can run.
				future?.cancel()
			}
		}
	}

	/**
	 * Same wrapping as appGrayDetection; only the path, the request type and the response type
	 * differ.
	 */
	override suspend fun commonUpload(request:RequestCommonUpload): ITResponse<ResponseCommonUpload> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/commonUpload",
					params, object: TypeToken<ITResponse<ResponseCommonUpload>>(){}.type
				),object:MethodCallback<ITResponse<ResponseCommonUpload>>{
					override fun onSuccess(result:ITResponse<ResponseCommonUpload>) {
						continuation.resume(result)
					}
					// Any failure that is not an ITException gets the same code -1, so such
					// failures can be told apart only by msg.
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseCommonUpload>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * The suspend form uses the same delUploadFiled path literal as the callback form; the two
	 * must be kept in step by hand.
	 */
	override suspend fun delUploadFiled(request:RequestDelUploadField): ITResponse<ResponseDelUploadFiel> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/delUploadFiled",
					params, object: TypeToken<ITResponse<ResponseDelUploadFiel>>(){}.type
				),object:MethodCallback<ITResponse<ResponseDelUploadFiel>>{
					override fun onSuccess(result:ITResponse<ResponseDelUploadFiel>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseDelUploadFiel>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			// Without this handler, a cancelled caller would stop waiting while the request ran on
			// to completion.
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * A new map and a new anonymous callback are created per call, so one call's continuation is
	 * never resumed by another call's reply.
	 */
	override suspend fun menuItemCheck(request:RequestMenuItemCheck): ITResponse<ResponseMenuItemCheck> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/menuItemCheck",
					params, object: TypeToken<ITResponse<ResponseMenuItemCheck>>(){}.type
				),object:MethodCallback<ITResponse<ResponseMenuItemCheck>>{
					override fun onSuccess(result:ITResponse<ResponseMenuItemCheck>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseMenuItemCheck>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * The response type appears three times, in the TypeToken, the callback and the error
	 * response, and all three must name the same class.
	 */
	override suspend fun accountSecurityMenu(request:RequestAccountSecurityMenu): ITResponse<ResponseAccountSecurityMenu> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/accountSecurityMenu",
					params, object: TypeToken<ITResponse<ResponseAccountSecurityMenu>>(){}.type
				),object:MethodCallback<ITResponse<ResponseAccountSecurityMenu>>{
					override fun onSuccess(result:ITResponse<ResponseAccountSecurityMenu>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						// The error response is built here and never sent anywhere; it exists only
						// to give the suspended caller a code and message.
						continuation.resume(ITResponse<ResponseAccountSecurityMenu>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * A caller can branch on the returned code in sequential code, with no try block needed for
	 * failures that come through onError.
	 */
	override suspend fun loginStatus(request:RequestLoginStatus): ITResponse<ResponseLoginStatus> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/loginStatus",
					params, object: TypeToken<ITResponse<ResponseLoginStatus>>(){}.type
				),object:MethodCallback<ITResponse<ResponseLoginStatus>>{
					override fun onSuccess(result:ITResponse<ResponseLoginStatus>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseLoginStatus>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * suspendCancellableCoroutine hands the continuation to the block before enqueue runs, so the
	 * callback can always reach it.
	 */
	override suspend fun operateUserConsumeLimit(request:RequestOperateUserConsumeLimit): ITResponse<ResponseOperateUserConsumeLimit> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/operateUserConsumeLimit",
					params, object: TypeToken<ITResponse<ResponseOperateUserConsumeLimit>>(){}.type
				),object:MethodCallback<ITResponse<ResponseOperateUserConsumeLimit>>{
					override fun onSuccess(result:ITResponse<ResponseOperateUserConsumeLimit>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseOperateUserConsumeLimit>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Unlike the callback form, no Future is returned; cancellation happens only through the
	 * coroutine's own cancellation.
	 */
	override suspend fun userActionExposure(request:RequestUserActionExposure): ITResponse<ResponseUserActionExposure> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/userActionExposure",
					params, object: TypeToken<ITResponse<ResponseUserActionExposure>>(){}.type
				),object:MethodCallback<ITResponse<ResponseUserActionExposure>>{
					override fun onSuccess(result:ITResponse<ResponseUserActionExposure>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseUserActionExposure>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * The result of a successful reply is passed on as received, with no check of its code.
	 */
	override suspend fun feedbackPopTimes(request:RequestFeedbackPopTimes): ITResponse<ResponseFeedbackPopTimes> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/feedbackPopTimes",
					params, object: TypeToken<ITResponse<ResponseFeedbackPopTimes>>(){}.type
				),object:MethodCallback<ITResponse<ResponseFeedbackPopTimes>>{
					override fun onSuccess(result:ITResponse<ResponseFeedbackPopTimes>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseFeedbackPopTimes>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Same wrapping as the others; the generic type in each place is
	 * ResponseGetUserConsumeLimitInfo.
	 */
	override suspend fun getUserConsumeLimitInfo(request:RequestGetUserConsumeLimitInfo): ITResponse<ResponseGetUserConsumeLimitInfo> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/getUserConsumeLimitInfo",
					params, object: TypeToken<ITResponse<ResponseGetUserConsumeLimitInfo>>(){}.type
				),object:MethodCallback<ITResponse<ResponseGetUserConsumeLimitInfo>>{
					override fun onSuccess(result:ITResponse<ResponseGetUserConsumeLimitInfo>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseGetUserConsumeLimitInfo>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Errors end up in the same response fields as those a successful reply would carry, so
	 * callers read one shape of result either way.
	 */
	override suspend fun launchAppPopup(request:RequestLaunchAppPopup): ITResponse<ResponseLaunchAppPopup> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/launchAppPopup",
					params, object: TypeToken<ITResponse<ResponseLaunchAppPopup>>(){}.type
				),object:MethodCallback<ITResponse<ResponseLaunchAppPopup>>{
					override fun onSuccess(result:ITResponse<ResponseLaunchAppPopup>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseLaunchAppPopup>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Each call registers its own cancellation handler, tied to the Future of that call only.
	 */
	override suspend fun recommendMedia(request:RequestRecommendMedia): ITResponse<ResponseRecommendMedia> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/recommendMedia",
					params, object: TypeToken<ITResponse<ResponseRecommendMedia>>(){}.type
				),object:MethodCallback<ITResponse<ResponseRecommendMedia>>{
					override fun onSuccess(result:ITResponse<ResponseRecommendMedia>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseRecommendMedia>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Same wrapping as the others; the path suffix showSendGiftNamed matches the one in the
	 * callback form.
	 */
	override suspend fun showSendGiftNamed(request:RequestShowSendGiftNamed): ITResponse<ResponseShowSendGiftNamed> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/showSendGiftNamed",
					params, object: TypeToken<ITResponse<ResponseShowSendGiftNamed>>(){}.type
				),object:MethodCallback<ITResponse<ResponseShowSendGiftNamed>>{
					override fun onSuccess(result:ITResponse<ResponseShowSendGiftNamed>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseShowSendGiftNamed>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}

	/**
	 * Last suspend form; like every other one, it resumes exactly once from onSuccess or onError,
	 * or is cancelled.
	 */
	override suspend fun socialTabInfo(request:RequestSocialTabInfo): ITResponse<ResponseSocialTabInfo> {
		return suspendCancellableCoroutine { continuation ->
			val params = mutableMapOf<String,Any?>()
			params["request"] = request
			var future: Future? = null
			future = enqueue(
				Requester(
					"com.dordalio.protocol.common.service.CommonService/socialTabInfo",
					params, object: TypeToken<ITResponse<ResponseSocialTabInfo>>(){}.type
				),object:MethodCallback<ITResponse<ResponseSocialTabInfo>>{
					override fun onSuccess(result:ITResponse<ResponseSocialTabInfo>) {
						continuation.resume(result)
					}
					override fun onError(e: Exception) {
						continuation.resume(ITResponse<ResponseSocialTabInfo>().also {
							it.code = if (e is ITException) e.code else -1
							it.msg = e.message
						})
					}
				}
			)
			// The handler captures the local future variable, not a field, so overlapping calls
			// cannot cancel each other's requests.
			continuation.invokeOnCancellation {
				future?.cancel()
			}
		}
	}


}
