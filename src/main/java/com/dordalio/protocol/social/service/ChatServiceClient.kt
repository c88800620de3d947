/*
 * Sends the chat dynamic-emotion request through the ITClient queue, either resuming a coroutine
 * or handing the reply to the caller's callback. Both forms put the request in a map under the key
 * "request", name the target by a service/method path string, and pass a Gson TypeToken so the
 * reply parses into the generic response type. The companion keeps one client per activity in
 * clientMap, while the fragment form builds a new client each time.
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
import com.dordalio.protocol.social.request.RequestGetChatDynamicEmotion
import com.dordalio.protocol.social.response.ResponseGetChatDynamicEmotion
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

public class ChatServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),
    ChatService {
  public override suspend fun getChatDynamicEmotion(request: RequestGetChatDynamicEmotion): ITResponse<ResponseGetChatDynamicEmotion> =
      suspendCancellableCoroutine continuation@{ continuation ->
      val mapOf = mapOf(
          "request" to request,
          )
      // The anonymous TypeToken subclass keeps the full generic type, which a plain class literal
      // would lose to erasure.
      val mapType = object : TypeToken<ITResponse<ResponseGetChatDynamicEmotion>>() {}.type
      val future =
          enqueue(Requester("com.dordalio.protocol.social.service.ChatService/getChatDynamicEmotion", mapOf, mapType), object : MethodCallback<ITResponse<ResponseGetChatDynamicEmotion>> {
        public override fun onSuccess(result: ITResponse<ResponseGetChatDynamicEmotion>): Unit  {
          // Resumes only while the coroutine is still waiting, so a cancelled call is left alone.
          if (continuation.isActive) {
            continuation.resume(result)
          }
        }

        // Failures never throw into the coroutine: it resumes with a response whose code is the
        // ITException code, or -1 for any other exception, and whose msg is the exception message.
        public override fun onError(e: Exception): Unit  {
          val iTResponse = ITResponse<ResponseGetChatDynamicEmotion>()
          iTResponse.code = if (e is ITException) e.code else -1
          iTResponse.msg = e.message
          if(continuation.isActive){
            continuation.resume(iTResponse)
          }
        }
      })
      // Cancelling the coroutine also cancels the queued request through its Future.
      continuation.invokeOnCancellation { future.cancel() }
    }

  public override fun getChatDynamicEmotion(request: RequestGetChatDynamicEmotion,
      callback: MethodCallback<ITResponse<ResponseGetChatDynamicEmotion>>): Future {
    val mapOf = mapOf(
        "request" to request,
        )
    val mapType = object : TypeToken<ITResponse<ResponseGetChatDynamicEmotion>>() {}.type
    return enqueue(Requester("com.dordalio.protocol.social.service.ChatService/getChatDynamicEmotion", mapOf, mapType), callback)
  }

  public companion object {
    // One client per context, created on first use.
    private fun getInstance(context: Context?, manager: FragmentManager): ChatServiceClient {
      // Checks the map before and again inside the lock, so concurrent first calls for one context
      // create only one client.
      return (clientMap[context] ?: synchronized(ChatServiceClient::class.java){
        clientMap[context] ?: ChatServiceClient(manager).also {
          clientMap[context] = it
        }
      }) as ChatServiceClient
    }

    @JvmStatic
    public fun with(fragmentActivity: FragmentActivity): ChatServiceClient = getInstance(fragmentActivity, fragmentActivity.supportFragmentManager)

    /**
     * Not cached: each call makes a new client bound to the fragment's child manager.
     */
    @JvmStatic
    public fun with(fragment: Fragment): ChatServiceClient = ChatServiceClient(fragment.childFragmentManager)
  }
}
