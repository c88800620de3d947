package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zalnera.common.mvvm.event.ModelMessageEvent
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

import kotlinx.coroutines.CoroutineScope

/**
 * 所有viewModel的基类，封装一些基础功能
 * 1、messageLiveData 为vm层和ui层交互入口
 */
abstract class BaseViewModel<T : BaseRespository> : ViewModel(), IBaseViewModel {

    /**
     * Every message goes out through this one LiveData. Its value is set directly, so showLoading,
     * stopLoading and showToast must run on the main thread.
     */
    private val messageLiveData: MutableLiveData<ModelMessageEvent> = MutableLiveData()

    /**
     * This is set once, while the property initialises in the base constructor. A subclass's
     * createRepository therefore runs before that subclass's own fields are set, and must not read
     * them.
     */
    @JvmField
    protected val repository: T? = createRepository()

    /**
     * 子类重写创建
     */
    protected abstract fun createRepository(): T

    fun getMessageLiveData(): MutableLiveData<ModelMessageEvent> {
        return messageLiveData
    }

    /**
     * Runs the request in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     * Every callback is optional.
     */
    fun <T> idlFetch(
        onRequest: suspend () -> ITResponse<T>,
        onResponse: (suspend CoroutineScope.(ITResponse<T>) -> Unit)? = null,
        onError: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        onComplete: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        launchIdl(viewModelScope, onRequest, onResponse, onError, onComplete)
    }

    fun observe (owner: LifecycleOwner) {

    }

    /**
     * Clears the repository before the base teardown, so no work tied to the repository outlives
     * the ViewModel.
     */
    override fun onCleared() {
        this.repository?.onDestroy()
        super.onCleared()
    }

    override fun showLoading(message: String) {
        // The event kinds are 1 show loading, 2 stop loading and 3 toast. A listener has to branch
        // on these same numbers.
        val modelMessageEvent = ModelMessageEvent(1, message)
        messageLiveData.value = modelMessageEvent
    }

    override fun stopLoading() {
        // The message is empty because a stop event has nothing to show.
        val modelMessageEvent = ModelMessageEvent(2, "")
        messageLiveData.value = modelMessageEvent
    }

    override fun showToast(message: String) {
        val modelMessageEvent = ModelMessageEvent(3, message)
        messageLiveData.value = modelMessageEvent
    }
}
