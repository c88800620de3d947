/*
 * Registers this ViewModel as the message-expansion listener when it is created, and clears that
 * registration in onCleared. Each expansion change is republished as the changed Message through
 * one LiveData for observers. An update publishes for any key. A removal publishes only when the
 * removed keys include "redExclamationStatus". Both hooks are constructor lambdas defaulting to
 * RongYunManager and the relation log; passing null turns registration or removal logging off.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.utils.toJson
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class RYMessageExpansionViewModel @JvmOverloads constructor(
    private val messageExpansionListenerSetter: ((RongIMClient.MessageExpansionListener?) -> Unit)? = {
        RongYunManager.getInstance().setMessageExpansionListener2(it)
    },
    private val redExclamationRemoveLogger: ((List<String>) -> Unit)? = {
        SocialLogServiceProvider.get().getChatRelationRenewal().i("onMessageExpansionRemove: keyArray = ${it.toJson()}")
    }
) : BaseV2ViewModel(), RongIMClient.MessageExpansionListener {

    init {
        // Registration happens during construction; no listener is set when the setter hook is
        // null.
        messageExpansionListenerSetter?.invoke(this)
    }

    override fun onCleared() {
        MethodTracer.i(23746)
        super.onCleared()
        // Passing null removes the listener, so the manager stops calling into a cleared
        // ViewModel.
        messageExpansionListenerSetter?.invoke(null)
        MethodTracer.o(23746)
    }

    // Shared by both callbacks; it holds only the latest changed message, so observers see the
    // newest one.
    private val mutableExpansionMessageLiveData = MutableLiveData<Message>()

    val expansionMessageLiveData: LiveData<Message>
        get() = mutableExpansionMessageLiveData

    override fun onMessageExpansionRemove(keyArray: MutableList<String>?, message: Message?) {
        MethodTracer.i(23745)
        // A null keyArray gives null from `?.contains`, and `== true` treats that as no match.
        if (keyArray?.contains("redExclamationStatus") == true) {
            redExclamationRemoveLogger?.invoke(keyArray)
            message?.let {
                // Main.immediate sets the value at once when already on the main thread and
                // dispatches otherwise, because LiveData.value must be set on the main thread.
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    mutableExpansionMessageLiveData.value = it
                }
            }
        }

        MethodTracer.o(23745)
    }

    override fun onMessageExpansionUpdate(expansion: MutableMap<String, String>?, message: Message?) {
        MethodTracer.i(23744)
        // Every update is logged, including a null expansion, which prints as "null".
        SocialLogServiceProvider.get().getChatRelationRenewal().i("onMessageExpansionUpdate: expansion = ${expansion?.toJson()}")
        // Unlike removal, an update publishes whatever keys changed.
        message?.let {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                mutableExpansionMessageLiveData.value = it
            }
        }
        MethodTracer.o(23744)
    }
}
