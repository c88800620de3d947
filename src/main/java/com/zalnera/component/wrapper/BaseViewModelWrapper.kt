/*
 * Gets ViewModels and a LifecycleOwner from the activity or fragment that the PageSource points
 * to, checking the activity source first and reading its reference again on every call.
 */
package com.zalnera.component.wrapper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.component.define.PageSource
import com.zalnera.component.lifecycle.BasePageLifecyclePerception

open class BaseViewModelWrapper(livePageSource: PageSource) :
    BasePageLifecyclePerception(livePageSource) {

    /**
     * Returns null when the source is neither type or the referenced page is gone.
     */
    open fun <T : ViewModel> getViewModel(clazz: Class<T>): ViewModel? {
        MethodTracer.i(49581)
        val model = when {
            livePageSource.isActivitySource() -> {
                val activityCompat = livePageSource.activityRef?.get()
                // ViewModelProvider returns the instance kept in the owner's ViewModelStore and
                // creates it on first request, so repeated calls with one class share an object
                // while the owner lives. The result is typed ViewModel?, so callers cast it to T
                // themselves.
                activityCompat?.run { ViewModelProvider(this)[clazz] }
            }
            livePageSource.isFragmentSource() -> {
                val fragmentCompat = livePageSource.fragmentRef?.get()
                fragmentCompat?.run { ViewModelProvider(this)[clazz] }
            }
            else -> null
        }
        MethodTracer.o(49581)
        return model
    }


    /**
     * Same source rules as getViewModel. Null once the weak reference is cleared.
     */
    open fun getLifecycleOwner(): LifecycleOwner? {
        MethodTracer.i(49582)
        val owner: LifecycleOwner? = when {
            livePageSource.isActivitySource() -> {
                livePageSource.activityRef?.get()
            }
            livePageSource.isFragmentSource() -> {
                livePageSource.fragmentRef?.get()
            }
            else -> null
        }
        MethodTracer.o(49582)
        return owner
    }
}
