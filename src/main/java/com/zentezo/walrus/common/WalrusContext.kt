/*
 * Supplies a Context: the one passed to setAppContext if that was set first, otherwise
 * ApplicationUtils.context.
 */
package com.zentezo.walrus.common

import android.annotation.SuppressLint
import android.content.Context
import com.zentezo.component.basetool.common.ApplicationUtils

@SuppressLint("StaticFieldLeak")
object WalrusContext {

    private var appContext: Context? = null

    /**
     * Resolved once, on the first getContext call.
     */
    private val lazyContext: Lazy<Context> =
        lazy {
            appContext?:ApplicationUtils.context
        }

    fun getContext(): Context {
        return lazyContext.value
    }

    /**
     * 设置应用全局 Context。
     */
    fun setAppContext(context: Context) {
        // Only takes effect if called before the first getContext.
        this.appContext = context
    }
}
