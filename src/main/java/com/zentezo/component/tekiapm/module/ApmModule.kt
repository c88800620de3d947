/*
 * Lifecycle contract for an APM module. onPreInit is annotated for the main thread, while start,
 * stop, config changes and callback delivery are annotated for worker threads. onPreInit and
 * onSetTekiApmCallback default to doing nothing.
 */
package com.zentezo.component.tekiapm.module

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import org.json.JSONObject

interface ApmModule {

    /**
     * init in main thread
     */
    @MainThread
    fun onPreInit(context: Context) {}

    /**
     * start apm module
     */
    @WorkerThread
    fun onStart(context: Context)

    /**
     * stop apm module
     */
    @WorkerThread
    fun onStop()

    /**
     * on Config change
     */
    @WorkerThread
    fun onConfigChange(config: JSONObject)

    @WorkerThread
    fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {

    }
}
