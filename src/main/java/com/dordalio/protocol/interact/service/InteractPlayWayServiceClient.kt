/*
 * Turns each play-way service operation into a remote call through the inherited enqueue. The
 * request object goes into a one-entry map under the key "request", and a Gson TypeToken records
 * the full generic response type. A Requester bundles these with a method path. Every operation
 * exists twice: once taking a MethodCallback and returning the Future from enqueue, and once as a
 * suspend function that wraps the same enqueue in a cancellable coroutine. Clients come from the
 * companion: an activity's client is cached in clientMap by that activity, while a fragment gets a
 * fresh client on each call.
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
import com.dordalio.protocol.interact.request.RequestEndPlayWay
import com.dordalio.protocol.interact.request.RequestInteractCompleteOrder
import com.dordalio.protocol.interact.request.RequestInteractOrder
import com.dordalio.protocol.interact.request.RequestInteractOrderForHomeowner
import com.dordalio.protocol.interact.request.RequestInteractOrderList
import com.dordalio.protocol.interact.request.RequestInteractPlayWayEntrance
import com.dordalio.protocol.interact.request.RequestInteractPlayWayList
import com.dordalio.protocol.interact.request.RequestInteractSongSheet
import com.dordalio.protocol.interact.request.RequestOperatePlay
import com.dordalio.protocol.interact.request.RequestPanelSetting
import com.dordalio.protocol.interact.request.RequestStartPlayWay
import com.dordalio.protocol.interact.response.ResponseEndPlayWay
import com.dordalio.protocol.interact.response.ResponseInteractCompleteOrder
import com.dordalio.protocol.interact.response.ResponseInteractOrder
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner
import com.dordalio.protocol.interact.response.ResponseInteractOrderList
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet
import com.dordalio.protocol.interact.response.ResponseOperatePlay
import com.dordalio.protocol.interact.response.ResponsePanelSetting
import com.dordalio.protocol.interact.response.ResponseStartPlayWay

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The optional FragmentManager is passed straight to ITClient. The service interface supplies the
 * method set that both the callback forms and the suspend forms below implement.
 */
class InteractPlayWayServiceClient(fragmentManager: FragmentManager?): ITClient(fragmentManager),InteractPlayWayService {
	/**
	 * Builds a client with a null FragmentManager, for callers that have neither an activity nor a
	 * fragment to pass.
	 */
	constructor():this(null)
	companion object{
		// one client per context, created lazily under a class-level lock
		private fun getInstance(context: Context?,fragmentManager: FragmentManager): InteractPlayWayServiceClient {
			// The unlocked read keeps the common cached case free of locking. The second read
			// inside the lock stops two threads that both saw null from each creating and storing
			// a client.
			if (clientMap[context] == null) {
				synchronized(InteractPlayWayServiceClient::class.java) {
					if (clientMap[context] == null) {
						// Only the first FragmentManager seen for a context is kept. Later calls
						// with the same activity return this instance unchanged, even if its
						// manager has changed.
						clientMap[context] = InteractPlayWayServiceClient(fragmentManager)
					}
				}
			}
			// By this point the entry for this context has been set, either earlier or by the
			// block above, so the cast yields the cached client.
			return clientMap[context] as InteractPlayWayServiceClient
		}

		// JvmStatic lets Java code call InteractPlayWayServiceClient.with(activity) directly
		// instead of going through Companion.
		@JvmStatic
		fun with(fragmentActivity: FragmentActivity): InteractPlayWayServiceClient {
			// The activity serves as the cache key and, through supportFragmentManager, supplies
			// the manager for a newly created client.
			return getInstance(fragmentActivity,fragmentActivity.supportFragmentManager)
		}

		@JvmStatic
		fun with(fragment: Fragment): InteractPlayWayServiceClient {
			// Each fragment gets its own client bound to its childFragmentManager, so requests
			// follow that fragment's lifecycle rather than one shared with its activity or siblings.
			return InteractPlayWayServiceClient(fragment.childFragmentManager)
		}
	}
	/**
	 * 结束玩法
	 */
	override fun endPlayWay(request: RequestEndPlayWay,callback:MethodCallback<ITResponse<ResponseEndPlayWay>>): Future {
		// A fresh map is built per call, so concurrent requests never share parameters. The single
		// key "request" is the only parameter each remote method here receives.
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		// The anonymous TypeToken subclass keeps ITResponse<ResponseEndPlayWay> as its generic
		// supertype. That lets Gson recover the full parameterized type, which erasure would drop
		// from a plain class literal.
		val type = object :TypeToken<ITResponse<ResponseEndPlayWay>>(){}.type
		// The path is the service interface's qualified name, a slash and the method name. Every
		// method in this class shares the prefix and differs only in the suffix.
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/endPlayWay",paramMap,type)
		// Returns at once with the Future from enqueue; the outcome arrives later through the
		// callback.
		return enqueue(requester, callback)
	}
	/**
	 * 玩法结单
	 */
	override fun interactCompleteOrder(request: RequestInteractCompleteOrder,callback:MethodCallback<ITResponse<ResponseInteractCompleteOrder>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractCompleteOrder>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactCompleteOrder",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 点唱
	 */
	override fun interactOrder(request: RequestInteractOrder,callback:MethodCallback<ITResponse<ResponseInteractOrder>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		// The TypeToken argument must stay the same as the callback's type argument, since both
		// describe the response this request is expected to yield.
		val type = object :TypeToken<ITResponse<ResponseInteractOrder>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrder",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * Follows the same build-and-enqueue steps as the other callback methods, addressed to the
	 * interactOrderForHomeowner path.
	 */
	override fun interactOrderForHomeowner(request: RequestInteractOrderForHomeowner,callback:MethodCallback<ITResponse<ResponseInteractOrderForHomeowner>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractOrderForHomeowner>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrderForHomeowner",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 点歌列表
	 */
	override fun interactOrderList(request: RequestInteractOrderList,callback:MethodCallback<ITResponse<ResponseInteractOrderList>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractOrderList>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrderList",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 玩法入口的请求
	 */
	override fun interactPlayWayEntrance(request: RequestInteractPlayWayEntrance,callback:MethodCallback<ITResponse<ResponseInteractPlayWayEntrance>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractPlayWayEntrance>>(){}.type
		// The path is written out as a literal, not derived from the function name. Renaming this
		// method therefore leaves the remote path unchanged unless this string is edited too.
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayEntrance",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 玩法列表请求
	 */
	override fun interactPlayWayList(request: RequestInteractPlayWayList,callback:MethodCallback<ITResponse<ResponseInteractPlayWayList>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractPlayWayList>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayList",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 拉取歌单
	 */
	override fun interactSongSheet(request: RequestInteractSongSheet,callback:MethodCallback<ITResponse<ResponseInteractSongSheet>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseInteractSongSheet>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactSongSheet",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 玩法操作
	 */
	override fun operatePlay(request: RequestOperatePlay,callback:MethodCallback<ITResponse<ResponseOperatePlay>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseOperatePlay>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/operatePlay",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 面板设置
	 */
	override fun panelSetting(request: RequestPanelSetting,callback:MethodCallback<ITResponse<ResponsePanelSetting>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponsePanelSetting>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/panelSetting",paramMap,type)
		// The returned Future is the caller's handle for cancelling this request; the suspend form
		// below does the same automatically.
		return enqueue(requester, callback)
	}
	/**
	 * 开始玩法
	 */
	override fun startPlayWay(request: RequestStartPlayWay,callback:MethodCallback<ITResponse<ResponseStartPlayWay>>): Future {
		val paramMap = mutableMapOf<String, Any?>()
		paramMap["request"] = request
		val type = object :TypeToken<ITResponse<ResponseStartPlayWay>>(){}.type
		val requester = Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/startPlayWay",paramMap,type)
		return enqueue(requester, callback)
	}
	/**
	 * 结束玩法
	 */
	override suspend fun endPlayWay(request: RequestEndPlayWay): ITResponse<ResponseEndPlayWay>  {
		// suspendCancellableCoroutine suspends the caller until the callback below resumes the
		// continuation it, or until the coroutine is cancelled.
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseEndPlayWay>>(){}.type
			// The Future is kept in a mutable holder so the cancellation handler, registered after
			// enqueue returns, can reach it.
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/endPlayWay",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseEndPlayWay>> {
				override fun onSuccess(result: ITResponse<ResponseEndPlayWay>) {
					// A CancellableContinuation may be resumed only once. If the coroutine was
					// already cancelled, this resume is ignored, but a second resume from the same
					// request would throw IllegalStateException.
					it.resume(result)
				}
				override fun onError(e: Exception) {
					// The exception is rethrown to the caller at the suspend call site, so callers
					// of this form use try/catch in place of onError.
					it.resumeWithException(e)
				}
			})

			// If the coroutine is already cancelled when this is reached, kotlinx.coroutines runs
			// the handler immediately. A request cancelled during enqueue therefore still has its
			// Future cancelled.
			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 玩法结单
	 */
	override suspend fun interactCompleteOrder(request: RequestInteractCompleteOrder): ITResponse<ResponseInteractCompleteOrder>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractCompleteOrder>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactCompleteOrder",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractCompleteOrder>> {
				override fun onSuccess(result: ITResponse<ResponseInteractCompleteOrder>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 点唱
	 */
	override suspend fun interactOrder(request: RequestInteractOrder): ITResponse<ResponseInteractOrder>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractOrder>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrder",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractOrder>> {
				override fun onSuccess(result: ITResponse<ResponseInteractOrder>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * The suspend counterpart of interactOrderForHomeowner works like the other suspend methods:
	 * it enqueues, resumes from either callback and cancels the Future when the coroutine is
	 * cancelled.
	 */
	override suspend fun interactOrderForHomeowner(request: RequestInteractOrderForHomeowner): ITResponse<ResponseInteractOrderForHomeowner>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractOrderForHomeowner>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrderForHomeowner",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractOrderForHomeowner>> {
				override fun onSuccess(result: ITResponse<ResponseInteractOrderForHomeowner>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 点歌列表
	 */
	override suspend fun interactOrderList(request: RequestInteractOrderList): ITResponse<ResponseInteractOrderList>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractOrderList>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactOrderList",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractOrderList>> {
				override fun onSuccess(result: ITResponse<ResponseInteractOrderList>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 玩法入口的请求
	 */
	override suspend fun interactPlayWayEntrance(request: RequestInteractPlayWayEntrance): ITResponse<ResponseInteractPlayWayEntrance>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractPlayWayEntrance>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayEntrance",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractPlayWayEntrance>> {
				override fun onSuccess(result: ITResponse<ResponseInteractPlayWayEntrance>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 玩法列表请求
	 */
	override suspend fun interactPlayWayList(request: RequestInteractPlayWayList): ITResponse<ResponseInteractPlayWayList>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractPlayWayList>>(){}.type
			val future = Ref.ObjectRef<Future>()
			// Each suspend method creates its own callback object, so a result can only resume the
			// continuation of the call that enqueued it.
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayList",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractPlayWayList>> {
				override fun onSuccess(result: ITResponse<ResponseInteractPlayWayList>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 拉取歌单
	 */
	override suspend fun interactSongSheet(request: RequestInteractSongSheet): ITResponse<ResponseInteractSongSheet>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseInteractSongSheet>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/interactSongSheet",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseInteractSongSheet>> {
				override fun onSuccess(result: ITResponse<ResponseInteractSongSheet>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			// The handler reads future.element at cancellation time, which works because the
			// assignment above completes before the handler is registered.
			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 玩法操作
	 */
	override suspend fun operatePlay(request: RequestOperatePlay): ITResponse<ResponseOperatePlay>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseOperatePlay>>(){}.type
			val future = Ref.ObjectRef<Future>()
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/operatePlay",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseOperatePlay>> {
				override fun onSuccess(result: ITResponse<ResponseOperatePlay>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 面板设置
	 */
	override suspend fun panelSetting(request: RequestPanelSetting): ITResponse<ResponsePanelSetting>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponsePanelSetting>>(){}.type
			val future = Ref.ObjectRef<Future>()
			// The suspend and callback forms share only the path and the type; the suspend form
			// builds its Requester inline instead of in a local.
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/panelSetting",paramMap,type),
			 object : MethodCallback<ITResponse<ResponsePanelSetting>> {
				override fun onSuccess(result: ITResponse<ResponsePanelSetting>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

	/**
	 * 开始玩法
	 */
	override suspend fun startPlayWay(request: RequestStartPlayWay): ITResponse<ResponseStartPlayWay>  {
		return suspendCancellableCoroutine {
			val paramMap = mutableMapOf<String, Any?>()
			paramMap["request"] = request
			val type = object :TypeToken<ITResponse<ResponseStartPlayWay>>(){}.type
			val future = Ref.ObjectRef<Future>()
			// The path and TypeToken here match the callback-form startPlayWay above, so both
			// forms reach the same remote method and expect the same response.
			future.element = enqueue(Requester("com.dordalio.protocol.interact.service.InteractPlayWayService/startPlayWay",paramMap,type),
			 object : MethodCallback<ITResponse<ResponseStartPlayWay>> {
				override fun onSuccess(result: ITResponse<ResponseStartPlayWay>) {
					it.resume(result)
				}
				override fun onError(e: Exception) {
					it.resumeWithException(e)
				}
			})

			// As in every suspend method here, this is the last step inside the block. The
			// coroutine stays suspended until onSuccess, onError or cancellation ends it.
			it.invokeOnCancellation { future.element?.cancel() }
		}
	}

}
