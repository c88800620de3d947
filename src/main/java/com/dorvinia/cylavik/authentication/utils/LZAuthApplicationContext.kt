/*
 * Holds a process-wide Context, the package name and a main-thread Handler for the other
 * authentication helpers. init must run before getContext, because the context is a
 * Delegates.notNull property that throws when read before it is set.
 */
package com.dorvinia.cylavik.authentication.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.properties.Delegates

@SuppressLint("StaticFieldLeak")
object LZAuthApplicationContext {
    private val contextDelegate = Delegates.notNull<Context>()
    /**
     * Default used by getPreferencesName until init replaces it with the context's package name.
     */
    private var packageName = "com.dorvinia.cylavik"
    /**
     * Created on the main looper when the object is first accessed, so work posted to it runs on
     * the main thread whichever thread posts it.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private var mContext: Context by contextDelegate

    @JvmStatic
    fun getContext() =
        MethodTracer.i(85225).let {
            mContext
        }.also {
            MethodTracer.o(85225)
        }

    @JvmStatic
    fun getMainHandler() =
        mainHandler

    /**
     * For package "x.y" this returns "x.y_preferences".
     */
    @JvmStatic
    fun getPreferencesName() =
        MethodTracer.i(85226).let {
            "${packageName}_preferences"
        }.also {
            MethodTracer.o(85226)
        }

    @JvmStatic
    fun init(context: Context) =
        MethodTracer.i(85224).let {
            // A later call to init replaces both the stored context and the package name.
            mContext = context
            packageName = context.packageName
        }.also {
            MethodTracer.o(85224)
        }
}
