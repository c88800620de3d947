package com.zentezo.component.basetool.common

import android.content.Context

/**
 * The process-name lookup under the name the network parts call it by; answers what
 * [ProcessUtil.getCurrProcessName] finds.
 */
object ProcessUtils {

    @JvmStatic
    fun getProcessName(context: Context?): String = ProcessUtil.getCurrProcessName(context)
}
