/*
 * Base fragment that binds one ViewModel of a subclass-named class, scoped to the fragment, and
 * reacts to its message events with loading dialogs and toasts. The view comes from the parent
 * onCreateView. onViewCreated then calls initView2, which obtains the ViewModel, routes its
 * message LiveData through observeMessageEvent and finally calls onViewModelBound.
 */
package com.zalnera.common.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.ViewModelProvider
import com.zalnera.common.mvvm.event.ModelMessageEvent
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment

abstract class VmBaseFragment<T : BaseViewModel<*>> : BaseWrapperFragment() {
    private var viewModel: T? = null

    protected abstract fun getViewModelClass(): Class<T>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MethodTracer.i(90559)
        val view=super.onCreateView(inflater, container, savedInstanceState)
        MethodTracer.o(90559)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(90560)
        super.onViewCreated(view, savedInstanceState)
        initView2(view)
        MethodTracer.o(90560)
    }

    protected fun getViewModel() = viewModel

    /**
     * This must run while the fragment has a view, because viewLifecycleOwner throws
     * IllegalStateException otherwise; the observer is removed when that view is destroyed.
     */
    fun observeMessageEvent(messageEvent: MutableLiveData<ModelMessageEvent>) {
        MethodTracer.i(90562)
        // The fragment's view lifecycle is the owner of this observer.
        messageEvent.observe(viewLifecycleOwner) { messageEvent ->
            if (messageEvent == null) return@observe
            // Code 1 shows the default loading dialog, 2 dismisses it and 3 toasts the message;
            // null events and other codes do nothing.
            when (messageEvent.what) {
                1 -> {
                    showDefaultLoadingDialog(
                        messageEvent.message,
                        true,
                        null)
                }
                2 -> dismissLoadingDialog()
                3 -> {
                    ShowUtils.showToast(getContext(),messageEvent.message)
                }
            }
        }
        MethodTracer.o(90562)
    }
    protected open fun onViewModelBound() {

    }

    /**
     * getViewModel returns null until this has run, so overrides should call super first, as
     * VmBaseListFragment does, before using the ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun initView2(view: View) {
        MethodTracer.i(90561)
        this.viewModel = ViewModelProvider(this).get(getViewModelClass())
        this.viewModel?.run {
            observeMessageEvent(getMessageLiveData())
        }
        onViewModelBound()
        MethodTracer.o(90561)
    }
}
