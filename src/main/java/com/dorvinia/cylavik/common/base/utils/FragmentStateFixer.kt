/*
 * On Android 9 and 10 (API 28 and 29) only, sets the context's class loader on the saved-state
 * Bundle. It does the same for each nested Bundle under the androidx saved-state registry key. If
 * any step throws, the exception is caught and a FragmentActivity context is finished instead of
 * the error propagating.
 */
package com.dorvinia.cylavik.common.base.utils

import android.content.Context
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object FragmentStateFixer {
    fun fixBundleClassLoaders(context: Context, outState: Bundle?) {
        MethodTracer.i(53696) 
        val throwable = try {
            val isBuggy = outState != null && (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q/*(API 29)*/
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.P /*(API 28)*/)
            if (isBuggy) {
                outState?.classLoader = context.javaClass.classLoader
                @Suppress("UNCHECKED_CAST")

                val saveState =

                    outState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                // The safe cast skips any value that is not a Bundle.
                saveState?.keySet()?.forEach {
                    val savedState = saveState.get(it) as? Bundle
                    savedState?.classLoader = context.javaClass.classLoader
                }
            }

            null

        } catch (e: Throwable) {
            e
        }
        throwable?.run {
            if (context is FragmentActivity) {
                context.finish()
            }
        }
        MethodTracer.o(53696) 
    }

    private val allMarker = "all"
}
