/*
 * Loads the basetool native library once, on first use of the companion, and declares JNI entry
 * points that pass request results and network, foreground, environment and debug state into it.
 */
package com.zentezo.component.basetool.bridge

import com.zentezo.component.basetool.http.Response

class BaseToolNative {
    companion object {
        init {
            System.loadLibrary("basetool")
        }

        @JvmStatic
        external fun requestCallback(taskId: Long, response: Response)

        @JvmStatic
        external fun netStatusChange(isConnected: Boolean)

        @JvmStatic
        external fun appStatusChange(isForeground: Boolean)

        @JvmStatic
        external fun envChange(env: String)

        @JvmStatic
        external fun debugStatusChange(isFlashDebug: Boolean)
    }
}
