/*
 * Shares one main-looper Handler so that subclasses deliver network results on the main thread.
 */
package com.zentezo.component.auth.authsdk.sdk.network.cases

import android.os.Handler
import android.os.Looper

open class BaseCase {

    companion object {
        val handle: Handler = Handler(Looper.getMainLooper())
    }

}
