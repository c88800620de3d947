/*
 * Returns the class name of the watcher's current top activity, or "unknown" when the reference,
 * activity or component name is null.
 */
package com.zentezo.component.tekiapm.utils

import com.zentezo.component.basetool.common.AppStateWatcher

object AppInfoUtils {

    private const val TAG = "AppInfoUtils"
    private const val UNKNOWN = "unknown"

    fun getTopActivityName() =
        AppStateWatcher.topActivityRef?.get()?.componentName?.className ?: UNKNOWN

}
