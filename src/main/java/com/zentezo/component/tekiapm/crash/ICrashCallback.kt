package com.zentezo.component.tekiapm.crash

/**
 * Told when the crash handler (Java or native) has caught a crash: where its log was written,
 * the emergency text (the crash's own message and stack), and the crash's fields.
 */
interface ICrashCallback {
    fun onCrash(logPath: String?, emergency: String?, dataMap: Map<String, String>?)
}
