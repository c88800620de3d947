/*
 * Exposes one shared PushKeepLive, built lazily on first access; init stores the given context and
 * the optional push config on that instance, replacing any earlier values.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.content.Context
import com.zentezo.component.push.lzpushsdk.config.PushConfig

@Deprecated("暂未使用")
class PushKeepLive {
    companion object {
        private const val TAG: String = "PushKeepLive"
        /**
         * SYNCHRONIZED mode means that threads racing on first access still construct only one
         * instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushKeepLive()
        }
    }

    private var context: Context? = null
    private var config: PushConfig? = null

    fun init(context: Context, config: PushConfig?) {
        this.context = context
        this.config = config

    }


    fun startKeepLive(context: Context?) {
    }

    fun stopKeepLive(context: Context?) {
    }
}
