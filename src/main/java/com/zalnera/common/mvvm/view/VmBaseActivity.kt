/*
 * Base activity that binds one ViewModel of a subclass-named class and turns its message events
 * into dialogs and toasts. onCreate runs onPreCreate, then the platform onCreate, then
 * setContentView with getLayoutId, and last initViewModel. initViewModel fetches the ViewModel
 * scoped to this activity, observes its message LiveData and then calls onViewModelBound.
 * getViewModel returns null until that has happened.
 */
package com.zalnera.common.mvvm.view

import android.os.Bundle

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.ViewModelProvider
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

abstract class VmBaseActivity<T : BaseViewModel<*>> : BaseActivity() {
    private var viewModel: T? = null

    protected abstract fun getViewModelClass(): Class<T>
    protected abstract fun getLayoutId(): Int
    protected fun getViewModel() = viewModel
    protected open fun onViewModelBound() {}

    @Suppress("UNCHECKED_CAST")
    protected open fun initViewModel(){
        MethodTracer.i(90474)
        this.viewModel = ViewModelProvider(this).get(getViewModelClass())

        this.viewModel?.getMessageLiveData()?.observe(this) { messageEvent ->
            if (messageEvent == null) return@observe

            // Code 1 shows a progress dialog with the message, 2 dismisses it and 3 shows the
            // message as a toast; null events and any other code are ignored.
            when (messageEvent.what) {
                1 -> showProgressDialog(
                    messageEvent.message,
                    true,
                    null
                )

                2 -> dismissProgressDialog()
                3 -> {
                    ShowUtils.showToast(this,messageEvent.message)
                }
            }
        }
        onViewModelBound()
        MethodTracer.o(90474)
    }

    protected open fun onPreCreate() {}


    override fun onBackPressed() {
        MethodTracer.i(90476)
        super.onBackPressed()
        // The back press is reported only after the default handling has run.
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(90476)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(90473)
        onPreCreate()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViewModel()
        MethodTracer.o(90473)
    }
}
