/*
 * Passes a ViewModel of the requested class to a callback for a View, scoped to the Fragment
 * hosting the view or, failing that, to its FragmentActivity. The ViewModel is cached in the
 * view's keyed tags so later calls for the same class skip the lookup. A view not yet attached is
 * retried once it attaches.
 */
package com.zalnera.common.mvvm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class PPVMOwnsProviders {
    companion object {
        fun <T : ViewModel> of(v: View, clazz: Class<T>, block: (T) -> Unit) {
            MethodTracer.i(47531)
            // tag key derived from the ViewModel class name
            val key = clazz.name.hashCode() or 0x10000000
            val vmTag: Any? = v.getTag(key)
            // A tag of another type under this key, such as from a hash clash, is ignored and
            // later overwritten by setTag.
            if (vmTag != null && clazz.isInstance(vmTag)) {
                @Suppress("UNCHECKED_CAST")
                block(vmTag as T)
                MethodTracer.o(47531)
                return
            }
            if (v.isAttachedToWindow) {
                // Fragment scope comes first; findFragment throws when no Fragment hosts the view,
                // and the catch then falls back to the activity held as the view's context.
                val vm: T = try {
                    val fm = FragmentManager.findFragment<Fragment>(v)
                    Logz.d("------>xyz find Fragment=$fm bind vm.$v")
                    ViewModelProvider(fm).get(clazz)
                } catch (e: Throwable) {
                    Logz.e(e)
                    val fm = v.context as FragmentActivity
                    ViewModelProvider(fm).get(clazz)
                }
                block(vm)
                v.setTag(key, vm)
            } else {
                v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        MethodTracer.i(47528)
                        // Removing the listener first makes the retry run once; the post reruns
                        // the whole method after this attach callback returns.
                        v.removeOnAttachStateChangeListener(this)
                        v.post { of(v, clazz, block) }
                        MethodTracer.o(47528)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        MethodTracer.i(47529)
                        MethodTracer.o(47529)
                    }
                })
            }
            MethodTracer.o(47531)
        }
    }
}
