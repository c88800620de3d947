package com.zalnera.component.wrapper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.define.PageSource
import com.zalnera.component.lifecycle.BasePageLifecyclePerception

open class BaseViewModelWrapper(livePageSource: PageSource) :
    BasePageLifecyclePerception(livePageSource) {

    /**
     * Returns null when the source is neither type or the referenced page is gone. An activity
     * source must be a FragmentActivity, or the cast throws.
     */
    open fun <T : ViewModel> getViewModel(clazz: Class<T>): ViewModel? {
        MethodTracer.i(49581)
        val model = when {
            livePageSource.isActivitySource() -> {
                val activityCompat =
                    livePageSource.activityRef?.get() as FragmentActivity?
                activityCompat?.run { ViewModelProvider(this)[clazz] }
            }
            livePageSource.isFragmentSource() -> {
                val fragmentCompat = livePageSource.fragmentRef?.get()
                // Scoped to the fragment only, so another fragment gets its own instance.
                fragmentCompat?.run { ViewModelProvider(this)[clazz] }
            }
            else -> null
        }
        MethodTracer.o(49581)
        return model
    }


    /**
     * Same source rules as getViewModel, including the FragmentActivity cast. Null once the weak
     * reference is cleared.
     */
    open fun getLifecycleOwner(): LifecycleOwner? {
        MethodTracer.i(49582)
        val owner: LifecycleOwner? = when {
            livePageSource.isActivitySource() -> {
                livePageSource.activityRef?.get() as FragmentActivity?
            }
            livePageSource.isFragmentSource() -> {
                livePageSource.fragmentRef?.get() as Fragment?
            }
            else -> null
        }
        MethodTracer.o(49582)
        return owner
    }
}
