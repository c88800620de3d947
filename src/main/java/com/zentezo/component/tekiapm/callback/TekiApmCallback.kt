package com.zentezo.component.tekiapm.callback

/**
 * Told by the crash tracer when it starts handling a crash.
 */
interface TekiApmCallback {
    fun onCrashHandleStart(type: String, emergency: String?, dataMap: Map<String, String>?)
}
