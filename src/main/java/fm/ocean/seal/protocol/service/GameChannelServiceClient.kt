/*
 * Client for the channel-token service that sends each call through the inherited enqueue as a
 * Requester carrying the method path, the arguments keyed by parameter name, and the full response
 * type. A client is either cached per activity or created fresh per fragment and bound to that
 * fragment's child manager. The suspend form wraps the callback flow: it waits for the callback,
 * turns any error into an ITResponse with a code and message instead of throwing, and cancels the
 * queued call if the coroutine is cancelled.
 */
package fm.ocean.seal.protocol.service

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

import fm.ocean.seal.protocol.request.RequestGetChannelToken
import fm.ocean.seal.protocol.response.ResponseGetChannelToken

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class GameChannelServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), GameChannelService {
  companion object {
    @JvmStatic
    fun with(fragmentActivity: FragmentActivity): GameChannelServiceClient {
      return getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)
    }

    @JvmStatic
    fun with(fragment: Fragment): GameChannelServiceClient {
      // Not cached: the map's key, the context, is shared with the host activity, so each
      // call gets its own client bound to this fragment's child manager.
      return GameChannelServiceClient(fragment.childFragmentManager)
    }

    // One client per context, created on first use
    private fun getInstance(context: Context?, fragmentManager: FragmentManager): GameChannelServiceClient {
      // The map is checked once without the lock so that hits skip synchronization, then checked
      // again inside the lock so that two threads racing on a miss create only one client.
      if (clientMap[context] == null) {
        synchronized(GameChannelServiceClient::class.java) {
          if (clientMap[context] == null) {
            clientMap[context] = GameChannelServiceClient(fragmentManager)
          }
        }
      }
      return clientMap[context] as GameChannelServiceClient
    }
  }

  override fun getChannelToken(request: RequestGetChannelToken, callback: MethodCallback<ITResponse<ResponseGetChannelToken>>): Future {
    val map = mutableMapOf<String, Any?>()
    map["request"] = request
    // The anonymous TypeToken subclass keeps the generic argument ResponseGetChannelToken, which a
    // plain class literal would lose to erasure.
    val type = object : TypeToken<ITResponse<ResponseGetChannelToken>>() {}.type
    return enqueue(Requester(
      "fm.ocean.seal.protocol.service.GameChannelService/getChannelToken",
      map,
      type
      ), callback)
  }

  override suspend fun getChannelToken(request: RequestGetChannelToken): ITResponse<ResponseGetChannelToken> {
    return suspendCancellableCoroutine {
      val map = mutableMapOf<String, Any?>()
      map["request"] = request
      val type = object : TypeToken<ITResponse<ResponseGetChannelToken>>() {}.type
      val call = enqueue(Requester(
        "fm.ocean.seal.protocol.service.GameChannelService/getChannelToken",
        map,
        type
        ), object : MethodCallback<ITResponse<ResponseGetChannelToken>> {
        override fun onError(e: Exception) {
          // Errors resolve rather than throw. An ITException keeps its own code, and any other
          // exception gets -1, so a plain IOException comes back as code -1 with its message.
          val err = ITResponse<ResponseGetChannelToken>()
          if (e is ITException) {
            err.code = e.code
          } else {
            err.code = -1
          }
          err.msg = e.message
          // Resuming is skipped once the coroutine is no longer active, for example after it has
          // been cancelled.
          if (it.isActive) {
            it.resume(err)
          }
        }

        override fun onSuccess(response: ITResponse<ResponseGetChannelToken>) {
          if (it.isActive) {
            it.resume(response)
          }
        }
      })
      // Cancelling the coroutine also cancels the queued call.
      it.invokeOnCancellation {
        call.cancel()
      }
    }
  }
}
