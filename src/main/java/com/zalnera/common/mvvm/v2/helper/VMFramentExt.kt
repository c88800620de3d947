/*
 * Extension functions that fetch ViewModels from a ViewModelProvider scoped to an activity, a
 * fragment, or whatever hosts a view. The getModels variants also register the model as an
 * observer of its owner's lifecycle when it implements LifecycleObserver. The View variant tries
 * the hosting fragment first and falls back to the activity, returning null when the view is
 * detached or neither lookup works.
 */
package com.zalnera.common.mvvm.v2.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

@Deprecated("Use viewModelsToFragment() instead", ReplaceWith("viewModelsToFragment()"))
inline fun <reified T: BaseV2ViewModel> VmV2BaseFragment<T>.viewModels(): T {
    MethodTracer.i(47556)
    // Scopes the model to the host activity, so it is shared with that activity and its other
    // fragments; throws if the fragment is not attached.
    val obj = ViewModelProvider(activity!!)
        .get(T::class.java)
    MethodTracer.o(47556)
    return obj
}

inline fun <reified T: BaseV2ViewModel> VmV2BaseFragment<T>.viewModelsToFragment(): T {
    MethodTracer.i(47561)
    // Scoped to this fragment, so each fragment instance gets its own model.
    val obj = ViewModelProvider(this)
        .get(T::class.java)
    MethodTracer.o(47561)
    return obj
}


inline fun <reified T: BaseV2ViewModel> VmV2BaseActivity<T>.viewModels(): T {
    MethodTracer.i(47557)
    val obj = ViewModelProvider(this)
        .get(T::class.java)
    MethodTracer.o(47557)
    return obj
}

/**
 * 这里的ext方法，目前主要用于内部方法
 */
fun <T: ViewModel> Fragment.getModels(cls: Class<T>): T {
    MethodTracer.i(47558)
    val vm = ViewModelProvider(this).get(cls)
    // Every call adds the observer again; the lifecycle ignores an observer it already holds.
    if (vm is LifecycleObserver) {
        lifecycle.addObserver(vm)
    }
    MethodTracer.o(47558)
    return vm
}

/**
 * 这里的ext方法，目前主要用于内部方法
 */
fun <T: ViewModel> FragmentActivity.getModels(cls: Class<T>): T {
    MethodTracer.i(47559)
    val vm = ViewModelProvider(this).get(cls)
    if (vm is LifecycleObserver) {
        lifecycle.addObserver(vm)
    }
    MethodTracer.o(47559)
    return vm
}

fun <T : ViewModel> View.getModels(cls: Class<T>): T? {
    MethodTracer.i(47560)
    if (isAttachedToWindow) {
        try {
            // findFragment throws when no fragment hosts this view, and any failure inside
            // getModels lands in the same catch.
            val find = FragmentManager.findFragment<Fragment>(this)
            Logz.d("------>dev find Fragment=${find} bind vm.${this}")
            val models = find.getModels<T>(cls)
            MethodTracer.o(47560)
            return models
        } catch (e: Throwable) {
            // no hosting fragment found: fall back to the activity
            e?.let {
                Logz.e(it)
                // Only an activity context can supply the fallback; any other context ends in
                // null.
                if (context is FragmentActivity) {
                    val models = (context as FragmentActivity).getModels(cls)
                    MethodTracer.o(47560)
                    return models
                }
            }
        }
    }
    MethodTracer.o(47560)
    return null
}
