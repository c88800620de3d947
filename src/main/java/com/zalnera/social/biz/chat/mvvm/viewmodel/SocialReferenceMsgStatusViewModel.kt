/*
 * Asks the Rong IM core client to refresh referenced messages in a private conversation and
 * publishes each refreshed Message through one LiveData. The single-uid overload wraps the uid in
 * a list and delegates to the list version. The SDK answers through a callback. Each callback
 * result is moved onto the main thread through viewModelScope before the LiveData is written,
 * because LiveData.value may only be set on the main thread.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageResult
import io.rong.imlib.params.RefreshReferenceMessageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocialReferenceMsgStatusViewModel : BaseV2ViewModel() {

    /**
     * Holds the latest refreshed message, and each write replaces the previous one, so observers
     * receive the messages one at a time.
     */
    private val referenceMessageLiveData = MutableLiveData<Message>()

    fun getReferenceStatus(targetId: String, uid: String) {
        MethodTracer.i(23905)
        getReferenceStatus(targetId, arrayListOf(uid))
        MethodTracer.o(23905)
    }

    fun getReferenceStatusChangeLiveData(): LiveData<Message> {
        return referenceMessageLiveData
    }

    /**
     * Builds a private-conversation identifier from targetId and hands the uid list to the SDK
     * unchanged; results arrive later through the callback below.
     */
    fun getReferenceStatus(targetId: String, uids: List<String>) {
        MethodTracer.i(23906)
        val conversationIdentifier = ConversationIdentifier.obtainPrivate(targetId)
        RongCoreClient.getInstance().refreshReferenceMessageWithParams(
            RefreshReferenceMessageParams(
                conversationIdentifier,
                uids
            ),
            object : IRongCoreCallback.RefreshReferenceMessageCallback {
                override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                }

                override fun onLocalMessageBlock(results: MutableList<MessageResult>?) {
                    MethodTracer.i(23903)
                    // Main.immediate runs the block at once when already on the main thread and
                    // posts it otherwise.
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        MethodTracer.i(23895)
                        // Every non-null message in the block is set in turn; for example, three
                        // results with one null message produce two LiveData updates.
                        results?.map { item -> item?.message?.let { referenceMessageLiveData.value = it } }
                        MethodTracer.o(23895)
                    }
                    MethodTracer.o(23903)
                }

                override fun onRemoteMessageBlock(results: MutableList<MessageResult>?) {
                    MethodTracer.i(23904)
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        MethodTracer.i(23899)
                        // Only the first remote result is published, and a null or empty list
                        // publishes nothing.
                        results?.getOrNull(0)?.message?.let { referenceMessageLiveData.value = it }
                        MethodTracer.o(23899)
                    }
                    MethodTracer.o(23904)
                }
            })
        MethodTracer.o(23906)
    }
}
