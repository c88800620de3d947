/*
 * View model base for Compose screens that holds a UIState in a StateFlow and sends one-off
 * UIEvents through a buffered channel. Subclasses supply the first state through initialState,
 * change it with updateUiState and emit events with launchUiEvent or sendUiEvents. Screens read
 * uiState and collect uiEvent. The channel is closed when the view model is cleared.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnera.base.ext.string
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseComposeViewModel<UIState, UIEvent> : BaseV2ViewModel() {
    companion object

    /**
     * Lazy, so initialState runs on first use rather than in the base constructor, once subclass
     * properties are set.
     */
    private val mutableUiState: MutableStateFlow<UIState> by lazy { MutableStateFlow(initialState()) }
    private val uiEventChannel: Channel<UIEvent> by lazy { Channel(Channel.BUFFERED) }
    /**
     * Each event reaches only one collector; events sent while nothing collects wait in the
     * buffer.
     */
    private val uiEventFlow = uiEventChannel.receiveAsFlow()

    val uiEvent: Flow<UIEvent>
        get() = uiEventFlow

    val uiState: StateFlow<UIState>
        get() = mutableUiState.asStateFlow()


    protected abstract fun initialState(): UIState

    private val exceptionHandler: CoroutineExceptionHandler =
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                handleError(exception)
            }
        }

    /**
     * 处理异常
     */
    protected open fun handleError(throwable: Throwable) {
        val error = throwable.message.string()
        Logz.tag("BaseComposeViewModel").e(error)
    }

    // 发送事件
    protected fun launchUiEvent(event: UIEvent) {
        // A new coroutine lets callers avoid suspending, so the log below may run before the event
        // is sent.
        viewModelScope.launch {
            uiEventChannel.send(event)
        }
        Logz.tag("BaseComposeViewModel").i("launchUiEvent，eventName: %s", event)
    }

    protected suspend fun sendUiEvents(event: UIEvent) {
        uiEventChannel.send(event)
        Logz.tag("BaseComposeViewModel").i("sendUiEvents，eventName: %s", event)
    }

    protected fun updateUiState(block: (uiState: UIState) -> UIState) {
        // update may rerun block if the state changed concurrently, so block should have no side
        // effects.
        mutableUiState.update { block(it) }
    }


    override fun onCleared() {
        super.onCleared()
        // Further sends then throw.
        uiEventChannel.close()
    }
}
