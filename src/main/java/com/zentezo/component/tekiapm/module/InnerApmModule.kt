/*
 * Extends ApmModule with a name and a no-op call hook that takes a method name and arguments; both
 * overrides only delegate to the ApmModule defaults and add thread annotations.
 */
package com.zentezo.component.tekiapm.module

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.zentezo.component.tekiapm.callback.TekiApmCallback

interface InnerApmModule : ApmModule {

    val name: String

    @MainThread
    override fun onPreInit(context: Context) {
        super.onPreInit(context)
    }

    fun call(method:String,vararg params:Any?){}

    @WorkerThread
    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        super.onSetTekiApmCallback(tekiApmCallback)
    }
}
