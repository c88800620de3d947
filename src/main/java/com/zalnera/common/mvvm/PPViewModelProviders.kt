/*
 * Fetches ViewModels through ViewModelProvider for three kinds of owner: an activity, a fragment
 * nested inside a given fragment, or a fragment found by id from a context. Each function returns
 * null rather than a ViewModel when it finds no owner, so callers must handle a missing result.
 */
package com.zalnera.common.mvvm

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.findInnerFragmentById
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class PPViewModelProviders {
    companion object {

        @JvmStatic
        //Activity
        fun <T : ViewModel> withActivityOf(context: Context, clazz: Class<T>): T? {
            MethodTracer.i(47534)
            (context as? FragmentActivity)?.let {
                val provider: T = ViewModelProvider(it).get(clazz)
                MethodTracer.o(47534)
                return provider
            }
            ActivityTaskManager.instance.findTopAliveActivity()?.let {
                if(it is FragmentActivity) {
                    val provider: T = ViewModelProvider(it).get(clazz)
                    MethodTracer.o(47534)
                    return provider
                }
            }
            MethodTracer.o(47534)
            return null
        }

        @JvmStatic
        //Fragment inside
        fun <T : ViewModel> withFragmentOf(fragment: Fragment, clazz: Class<T>, @IdRes fragmentId: Int): T? {
            MethodTracer.i(47532)
            // The ViewModel is scoped to the inner fragment found by fragmentId, not to the
            // fragment passed in, so only users of that inner fragment share it.
            val provider = fragment.findInnerFragmentById(fragmentId)?.let {
                ViewModelProvider(it).get(clazz)
            }
            MethodTracer.o(47532)
            return provider
        }

        @JvmStatic
        //Fragment from activity
        fun <T : ViewModel> withFragmentOf(context: Context, clazz: Class<T>, @IdRes fragmentId: Int): T? {
            MethodTracer.i(47533)
            // The search starts from the context, and a null result from findInnerFragmentById
            // yields null.
            val provider = context.findInnerFragmentById(fragmentId)?.let {
                ViewModelProvider(it).get(clazz)
            }
            MethodTracer.o(47533)
            return provider
        }
    }
}
