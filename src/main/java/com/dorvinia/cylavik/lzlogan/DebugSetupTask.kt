/*
 * Turns on Logz debug mode and routes the shared Logger output to LzLogger.
 */
package com.dorvinia.cylavik.lzlogan

import com.zentezo.component.basetool.common.Logger
import com.dorvinia.cylavik.lzlogan.utils.LzLogger

internal object DebugSetupTask : () -> Unit {
    override fun invoke() {
        Logz.setDebug(true)
        Logger.out = LzLogger
    }
}
