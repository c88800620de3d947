/*
 * Base fragment that defers building its real layout. onCreateView returns a bare ViewStub, and a
 * subclass calls inflateStub when it is ready. That inflates getStubLayoutRes, tags the result
 * with this fragment, hands it to FragmentTools.replaceView and then calls onStubInflated. Inside
 * a FragmentContainerView the stub uses a ContainerLayoutInflater, so the views it inflates also
 * carry the fragment tag. bindViewModel ties a view model's message LiveData to loading dialogs
 * and toasts.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTools
import androidx.lifecycle.MutableLiveData
import com.zalnera.common.mvvm.event.ModelMessageEvent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Displays Stub page
 */
abstract class BaseStubContainerFragment : BaseFragment() {

    abstract fun getStubLayoutRes(): Int
    /**
     * Callback after inflated:
     */
    abstract fun onStubInflated(mainView: View)

    override fun initView(view: View) {
    }

    override fun setupContent() {
    }

    protected override fun getLayoutId(): Int {
        return getStubLayoutRes()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val stub = ViewStub(context)
        if (container is FragmentContainerView) {
            stub.layoutInflater = ContainerLayoutInflater(stub.context, this)
        }
        return stub
    }

    protected fun inflateStub() {
        // Once the stub has been replaced, view is no longer a ViewStub, so a second call returns
        // at once; isStubInflated relies on the same type test.
        val stub = view as? ViewStub ?: return
        stub.layoutResource = getStubLayoutRes()
        val inflated = stub.inflate()
        inflated.setTag(R.id.fragment_container_view_tag, this)
        FragmentTools.replaceView(this, inflated)
        onStubInflated(inflated)
    }

    protected fun isStubInflated(): Boolean {
        return view !is ViewStub
    }
    fun BaseV2ViewModel.bindViewModel() {
        observeMessageEvent(mModelMessageEvent)
    }


    // 1: show loading, 2: dismiss loading, 3: toast
    private fun observeMessageEvent(event: MutableLiveData<ModelMessageEvent>) {
        // Observation is tied to the fragment's own lifecycle, not its view lifecycle, so it lasts
        // until the fragment is destroyed.
        event.observe(this) {
            // A null event, or any code outside 1 to 3, is ignored.
            when (it?.what) {
                1 -> showDefaultLoadingDialog(it.message, true, null)
                2 -> dismissLoadingDialog()
                3 -> {
                    ShowUtils.showConfigToast(context, it.message)
                }
            }
        }
    }
}
